// Stand-in for the Baidu Frontia share service SDK (it cannot be had here): the share result callback.
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {
    void onSuccess();

    void onFailure(int errCode, String errMsg);

    void onCancel();
}
