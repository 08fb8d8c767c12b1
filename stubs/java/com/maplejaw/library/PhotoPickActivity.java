// Stand-in for the maplejaw photo picker: there is no device gallery here, so the pick ends at once, cancelled.
package com.maplejaw.library;

import android.app.Activity;
import android.os.Bundle;

public class PhotoPickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
