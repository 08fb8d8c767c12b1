/*
 * Menu entry with a name, a count, an int image value and a type string; the full constructor sets
 * all four, while the empty one leaves them null or 0.
 */
package com.renronix.whelper.entity.promotion;

public class LoactMenu {
    private String name;
    private int num;
    private int image;
    private String type;

    public LoactMenu() {
    }

    public LoactMenu(String name, int num, int image, String type) {
        this.name = name;
        this.num = num;
        this.image = image;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
