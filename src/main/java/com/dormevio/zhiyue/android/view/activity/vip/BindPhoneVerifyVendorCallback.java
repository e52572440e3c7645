/*
 * Receives loaded vendor data for the bind-phone verify screen and reads the vendor user's id from
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.view.helper.LoginGuard;

class BindPhoneVerifyVendorCallback implements LoginGuard.VendorCallback {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    BindPhoneVerifyVendorCallback(VipSnsLoginBindPhoneVerifyActivity vipSnsLoginBindPhoneVerifyActivity) {
        this.activity = vipSnsLoginBindPhoneVerifyActivity;
    }

    @Override
    public void onVendorsLoaded(Vendors vendors) {
        // Needs vendors and its user to be non-null, or a NullPointerException is thrown here.
        String vendorUserId = vendors.getUser().getId();
    }
}
