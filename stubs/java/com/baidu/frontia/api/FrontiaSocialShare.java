// Stand-in for the Baidu Frontia share service SDK (it cannot be had here): show() opens a plain dialog
// listing the platforms given a client id; picking one reports success, cancelling reports cancel.
package com.baidu.frontia.api;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class FrontiaSocialShare {
    public enum FrontiaTheme {
        LIGHT
    }

    private Context context;
    private final Map<String, String> clientIds = new LinkedHashMap<>();
    private final Map<String, String> clientNames = new LinkedHashMap<>();

    public void setContext(Context context) {
        this.context = context;
    }

    public void setClientId(String mediaType, String clientId) {
        clientIds.put(mediaType, clientId);
    }

    public void setClientName(String mediaType, String clientName) {
        clientNames.put(mediaType, clientName);
    }

    public void show(View anchor, FrontiaSocialShareContent content, FrontiaTheme theme,
            final FrontiaSocialShareListener listener) {
        Context ctx = context != null ? context : anchor.getContext();
        String[] platforms = clientIds.keySet().toArray(new String[0]);
        new AlertDialog.Builder(ctx)
                .setTitle(content == null ? null : content.getTitle())
                .setItems(platforms, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
