/*
 * Pairs a raw sound resource id with the drawable resource id for its tile.
 */
package com.teldetec.socialcredit;

public class SoundObject {

    private Integer itemId;
    private Integer itemImage;

    public SoundObject(Integer itemId, int itemImage) {
        this.itemId = itemId;
        this.itemImage = itemImage;
    }

    public Integer getItemId() {
        return this.itemId;
    }

    public Integer getItemImage() {
        return this.itemImage;
    }
}
