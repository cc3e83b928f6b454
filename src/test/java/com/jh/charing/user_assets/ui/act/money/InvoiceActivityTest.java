/*
 * Robolectric test of the invoice screens, started with an empty intent. It opens an invoice
 * detail from a tab row, then submits the create form empty and again filled.
 */
package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jh.charing.R;
import com.jh.charing.user_assets.MoneyTestCase;

import org.junit.Test;

public class InvoiceActivityTest extends MoneyTestCase {

    /** Started directly: a tab's row opens the detail; 开发票 opens the form, which wants every field. */
    @Test
    public void invoices() {
        Activity invoices = open(InvoiceActivity.class, new Intent());
        tap(invoices, "未开票");
        // "0" is text in a row of the "未开票" tab; tapping it opens that invoice's detail.
        tap(invoices, "0");
        shown(next(), "发票详情");
        tap(invoices, "开发票");
        Activity create = next();
        tap(create, "提交");
        shown(create, "请填写完整信息");
        // Filling the title, tax and email fields with any text is enough for the second submit to
        // finish the form.
        for (int id : new int[]{R.id.title_et, R.id.tax_et, R.id.email_et}) ((EditText) create.findViewById(id)).setText("x");
        tap(create, "提交");
        assertTrue(create.isFinishing());
    }
}
