/*
 * A dialog for one shop product that copies the product's fields when it is built and offers two
 * buttons. ProductEditDialogListener binds those buttons, and its click listeners reach the copied
 * values through productEditDialog. Since the values are copied, changes to the product object
 * after construction do not show in an open dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

/** A product's choices: its group list, or its detail editor. */
class ProductEditDialog extends Dialog {

    final Activity activity;
    final String itemId;
    final String itemTitle;
    final String itemImage;
    final String itemPrice;
    final String itemDesc;
    final int itemCount;
    final int itemType;
    final int productStock;

    ProductEditDialog(Activity activity, OrderProductMeta product) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        itemId = product.getItemId();
        itemTitle = product.getName();
        itemImage = product.getImages();
        itemPrice = product.getPrice();
        itemDesc = product.getDesc();
        itemCount = product.getCount();
        itemType = product.getType();
        productStock = product.getStock();
        // The content view must be set before the findViewById calls below and before
        // ProductEditDialogListener binds the buttons, since those lookups run against it.
        setContentView(R.layout.dialog_product_edit);
        ((TextView) findViewById(R.id.text_product_name)).setText(itemTitle);
        // The instance is not stored; the click listeners registered in its constructor keep
        // references to it.
        new ProductEditDialogListener(this);
    }

    /** Binds the dialog's buttons; they act on the product that productEditDialog holds. */
    static class ProductEditDialogListener {
        final ProductEditDialog productEditDialog;

        ProductEditDialogListener(ProductEditDialog productEditDialog) {
            this.productEditDialog = productEditDialog;
            productEditDialog.findViewById(R.id.btn_group_list).setOnClickListener(new GroupListClickListener(this));
            productEditDialog.findViewById(R.id.btn_detail_edit).setOnClickListener(new ProductDetailEditClickListener(this));
        }
    }
}
