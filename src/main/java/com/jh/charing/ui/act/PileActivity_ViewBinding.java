/*
 * Fills three view fields of a PileActivity, two TextViews and a WrapRecyclerView, by finding them
 * by id in a source view, and nulls them again on unbind. The one-argument constructor uses the
 * window's decor view as the source, so the activity's layout must already be set.
 */
package com.jh.charing.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;

public class PileActivity_ViewBinding implements Unbinder {
  private PileActivity target;

  public PileActivity_ViewBinding(PileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PileActivity_ViewBinding(PileActivity target, View source) {
    this.target = target;

    target.dianfei = Utils.findRequiredViewAsType(source, R.id.dianfei, "field 'dianfei'", TextView.class);
    target.tv_fuwufei = Utils.findRequiredViewAsType(source, R.id.tv_fuwufei, "field 'tv_fuwufei'", TextView.class);
    target.list_label = Utils.findRequiredViewAsType(source, R.id.list_label, "field 'list_label'", WrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    PileActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dianfei = null;
    target.tv_fuwufei = null;
    target.list_label = null;
  }
}
