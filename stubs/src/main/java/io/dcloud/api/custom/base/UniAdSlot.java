package io.dcloud.api.custom.base;

/**
 * Stand-in for the host runtime: the slot the host asks a custom loader to fill.
 */
public class UniAdSlot {
    private final String slotId;
    private String userId;
    private String extra;
    private int width;
    private int height;

    public UniAdSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
