// Stand-in for OkGo's model.Progress: the upload/download progress type of the callback (this stand-in reports none).
package com.lzy.okgo.model;

public class Progress {
}
