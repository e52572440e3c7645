/*
 * Forwards check-box state changes for one key to the factory's onItemCheckedChanged, after the
 * VdsAgent hook.
 */
package com.dormevio.zhiyue.android.adapter;

import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AddressSelectionAdapter.ItemListenerFactory factory;
    final String 						key;
    final AddressSelectionAdapter.ItemHolder 				holder;
    CheckChangeListener(AddressSelectionAdapter.ItemListenerFactory factory, String key, AddressSelectionAdapter.ItemHolder holder) {
        this.factory = factory;
        this.key = key;
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Passes the holder's current checkBox rather than buttonView, so the factory gets
        // whichever box the holder refers to when the event fires.
        factory.onItemCheckedChanged(key, isChecked, holder.checkBox);
    }
}
