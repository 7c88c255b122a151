// Replacement for afinal's download callback (FinalHttp hands on to loopj android-async-http); empty defaults.
package net.tsz.afinal.http;

public class AjaxCallBack {
    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(Object t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
