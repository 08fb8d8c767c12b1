/*
 * Serializable read-only record of four strings: c04_shelves, c04_floor, c04_column and
 * c04_disc_colunm. Their getters keep the same spelling as the fields.
 */
package com.renronix.whelper.entity.goods;

import java.io.Serializable;

public class DataExhibitMongDBBean implements Serializable {
    private String c04_shelves;
    private String c04_floor;
    private String c04_column;
    private String c04_disc_colunm;

    public String getC04_shelves() {
        return c04_shelves;
    }

    public String getC04_floor() {
        return c04_floor;
    }

    public String getC04_column() {
        return c04_column;
    }

    public String getC04_disc_colunm() {
        return c04_disc_colunm;
    }
}
