package io.dcloud.api.custom.base;

/**
 * Stand-in for the host runtime: what custom loaders and their ads share. Each report goes to the
 * host's callback under the name of the method.
 */
public abstract class UniAdCustomBase {
    private UniAdCallBack callBack;
    private int bidPrice = -1;

    public void setCallBack(UniAdCallBack callBack) {
        this.callBack = callBack;
    }

    protected void report(String event, Object... values) {
        if (callBack != null) {
            callBack.onEvent(event, values);
        }
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(int price) {
        bidPrice = price;
    }

    public void onAdShow() {
        report("onAdShow");
    }

    public void onAdClicked() {
        report("onAdClicked");
    }

    public void onBidSuccess(int selectPrice, int secondPrice) {
    }

    public void onBidFail(int reason, int selectPrice) {
    }

    public void destroy() {
    }
}
