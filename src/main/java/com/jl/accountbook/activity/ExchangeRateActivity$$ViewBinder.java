/*
 * Wires the exchange-rate screen's layout to an ExchangeRateActivity instance. bind looks up each
 * view by id in the source. It either stores the view in one of the activity's fields or attaches
 * a click listener that calls the handler method of the same name on the activity. unbind clears
 * only the stored fields. bind must run before any handler or field use in the activity, because
 * the activity reads those fields without null checks.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;
import com.jl.accountbook.widget.CircleImageView;

/**
 * Implements ButterKnife's ViewBinder contract for the activity type T, so ButterKnife.bind can
 * find and run it for an ExchangeRateActivity or a subclass.
 */
public class ExchangeRateActivity$$ViewBinder<T extends ExchangeRateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in a fixed sequence against the same source. Any required view absent from
   * the layout makes findRequiredView throw, and bind stops at that point, so later fields stay
   * unset and later listeners are never attached. The description string passed with each id names
   * the field or method, for use in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the declared field type, here CircleImageView. A layout
    // element of a different class under this id fails at this cast rather than later in the
    // activity.
    view = finder.findRequiredView(source, R.id.civ_exchange_rate_up, "field 'civ_exchange_rate_up'");
    target.civ_exchange_rate_up = finder.castView(view, R.id.civ_exchange_rate_up, "field 'civ_exchange_rate_up'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_up, "field 'tv_exchange_rate_up'");
    target.tv_exchange_rate_up = finder.castView(view, R.id.tv_exchange_rate_up, "field 'tv_exchange_rate_up'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_number_up, "field 'tv_exchange_rate_number_up'");
    target.tv_exchange_rate_number_up = finder.castView(view, R.id.tv_exchange_rate_number_up, "field 'tv_exchange_rate_number_up'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_number_show_up, "field 'tv_exchange_rate_number_show_up'");
    target.tv_exchange_rate_number_show_up = finder.castView(view, R.id.tv_exchange_rate_number_show_up, "field 'tv_exchange_rate_number_show_up'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_number_show_down, "field 'tv_exchange_rate_number_show_down'");
    target.tv_exchange_rate_number_show_down = finder.castView(view, R.id.tv_exchange_rate_number_show_down, "field 'tv_exchange_rate_number_show_down'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_letter_up, "field 'tv_exchange_rate_letter_up'");
    target.tv_exchange_rate_letter_up = finder.castView(view, R.id.tv_exchange_rate_letter_up, "field 'tv_exchange_rate_letter_up'");
    // The lower panel mirrors the upper one field for field: image, name, raw number, currency
    // letters, hint and display. The activity relies on both sets existing, since every handler
    // branches on which side is active.
    view = finder.findRequiredView(source, R.id.civ_exchange_rate_down, "field 'civ_exchange_rate_down'");
    target.civ_exchange_rate_down = finder.castView(view, R.id.civ_exchange_rate_down, "field 'civ_exchange_rate_down'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_down, "field 'tv_exchange_rate_down'");
    target.tv_exchange_rate_down = finder.castView(view, R.id.tv_exchange_rate_down, "field 'tv_exchange_rate_down'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_number_down, "field 'tv_exchange_rate_number_down'");
    target.tv_exchange_rate_number_down = finder.castView(view, R.id.tv_exchange_rate_number_down, "field 'tv_exchange_rate_number_down'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_letter_down, "field 'tv_exchange_rate_letter_down'");
    target.tv_exchange_rate_letter_down = finder.castView(view, R.id.tv_exchange_rate_letter_down, "field 'tv_exchange_rate_letter_down'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_number_hint_up, "field 'tv_exchange_rate_number_hint_up'");
    target.tv_exchange_rate_number_hint_up = finder.castView(view, R.id.tv_exchange_rate_number_hint_up, "field 'tv_exchange_rate_number_hint_up'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate_number_hint_down, "field 'tv_exchange_rate_number_hint_down'");
    target.tv_exchange_rate_number_hint_down = finder.castView(view, R.id.tv_exchange_rate_number_hint_down, "field 'tv_exchange_rate_number_hint_down'");
    // The two EditTexts are kept as fields only so the activity can show, hide and focus them;
    // their text is never read.
    view = finder.findRequiredView(source, R.id.et_exchange_rate_up, "field 'et_exchange_rate_up'");
    target.et_exchange_rate_up = finder.castView(view, R.id.et_exchange_rate_up, "field 'et_exchange_rate_up'");
    view = finder.findRequiredView(source, R.id.et_exchange_rate_down, "field 'et_exchange_rate_down'");
    target.et_exchange_rate_down = finder.castView(view, R.id.et_exchange_rate_down, "field 'et_exchange_rate_down'");
    // From here on, views are looked up only to receive a click listener and are not stored. They
    // therefore have no matching line in unbind.
    view = finder.findRequiredView(source, R.id.ll_exchange_rate_up, "method 'll_exchange_rate_up'");
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs. doClick
    // ignores the clicked view and just calls the no-argument handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_exchange_rate_up();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exchange_rate_down, "method 'll_exchange_rate_down'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_exchange_rate_down();
      }
    });
    // The ten digit keys follow one pattern. Each key id maps to a handler that passes a fixed
    // digit to the activity's number-entry logic.
    view = finder.findRequiredView(source, R.id.tv_1_exchange_rate, "method 'tv_1_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_1_exchange_rate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_2_exchange_rate, "method 'tv_2_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_2_exchange_rate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_3_exchange_rate, "method 'tv_3_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_3_exchange_rate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_4_exchange_rate, "method 'tv_4_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_4_exchange_rate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_5_exchange_rate, "method 'tv_5_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_5_exchange_rate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_6_exchange_rate, "method 'tv_6_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_6_exchange_rate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_7_exchange_rate, "method 'tv_7_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_7_exchange_rate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_8_exchange_rate, "method 'tv_8_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_8_exchange_rate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_9_exchange_rate, "method 'tv_9_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_9_exchange_rate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_0_exchange_rate, "method 'tv_0_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_0_exchange_rate();
      }
    });
    // The decimal-point key gets its own handler, because a point follows different rules from a
    // digit.
    view = finder.findRequiredView(source, R.id.tv_dot_exchange_rate, "method 'tv_dot_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_dot_exchange_rate();
      }
    });
    // The delete key's container is bound here; its handler removes the last entered character.
    view = finder.findRequiredView(source, R.id.rl_delete_exchange_rate, "method 'rl_delete_exchange_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_delete_exchange_rate();
      }
    });
    // These two right-hand containers switch which panel takes keypad input. Their handlers also
    // flip the rate direction.
    view = finder.findRequiredView(source, R.id.ll_exchange_rate_right_up, "method 'll_exchange_rate_right_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_exchange_rate_right_up();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exchange_rate_right_down, "method 'll_exchange_rate_right_down'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_exchange_rate_right_down();
      }
    });
  }

  /**
   * Sets each of the fourteen view fields back to null so the activity stops holding its views.
   * The sixteen click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.civ_exchange_rate_up = null;
    target.tv_exchange_rate_up = null;
    target.tv_exchange_rate_number_up = null;
    target.tv_exchange_rate_number_show_up = null;
    target.tv_exchange_rate_number_show_down = null;
    target.tv_exchange_rate_letter_up = null;
    target.civ_exchange_rate_down = null;
    target.tv_exchange_rate_down = null;
    target.tv_exchange_rate_number_down = null;
    target.tv_exchange_rate_letter_down = null;
    target.tv_exchange_rate_number_hint_up = null;
    target.tv_exchange_rate_number_hint_down = null;
    target.et_exchange_rate_up = null;
    target.et_exchange_rate_down = null;
  }
}
