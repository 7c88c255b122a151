/*
 * Gson TypeToken for SpitlistBean, whose getType() can be passed to fromJson; the activity
 * reference is only stored.
 */
package com.peldaro.fensinews.activity;

import com.google.gson.reflect.TypeToken;
import com.peldaro.fensinews.bean.SpitlistBean;

class SpitListTypeToken extends TypeToken<SpitlistBean> {
    final HotPicReviseAcitvity activity;

    SpitListTypeToken(HotPicReviseAcitvity activity) {
        this.activity = activity;
    }
}
