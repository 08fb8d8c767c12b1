/*
 * BaseBean with two JSON text fields. jsonData has a getter and a setter, while jsonData1 can be
 * set but not read back here.
 */
package com.renronix.whelper.entity.goods;

public class SiteMangCommBean extends BaseBean {
    private String jsonData;
    private String jsonData1;

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setJsonData1(String jsonData1) {
        this.jsonData1 = jsonData1;
    }
}
