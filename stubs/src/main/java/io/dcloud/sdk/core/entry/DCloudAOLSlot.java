package io.dcloud.sdk.core.entry;

/**
 * Stand-in for the host runtime: the slot the host asks an adapter to fill.
 */
public class DCloudAOLSlot {
    private final int type;
    private final String slotId;
    private String userId;
    private String extra;
    private int width;
    private int height;
    private int count = 1;
    private boolean bidding;

    public DCloudAOLSlot(int type, String slotId) {
        this.type = type;
        this.slotId = slotId;
    }

    public int getType() {
        return type;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }
}
