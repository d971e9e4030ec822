/*
 * Shows the battery tips held in TipsManager's shared tips list as expandable cards, with a hint
 * above them that can be dismissed. onCreateView inflates and binds the layout, attaches a
 * TipsAdapter, and hides the hint if the tip_dismiss preference is set. The adapter keeps no data
 * of its own: every count and item is read by index from TipsManager, so positions and list
 * indices must match. A PerfProfileAppliedEvent passes the indices of the governor, charge and
 * scheduler tips to the adapter's d. Clicking a card toggles its detail section, whose open state
 * is stored as a tag on the expand view.
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.g.r;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.events.PerfProfileAppliedEvent;
import com.cynetor.kernel.tips.ChargeTip;
import com.cynetor.kernel.tips.GovernorTip;
import com.cynetor.kernel.tips.SchedulerTip;
import com.cynetor.kernel.tips.Tip;
import com.cynetor.kernel.tips.TipsManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryLifeLabs extends Fragment {

  private Unbinder unbinder;

  @BindColor(R.color.colorPrimaryDark) protected int colorPrimaryDark;
  /**
   * grey900 colours the status bar and colorDarkTeal the navigation bar in J and onDismissClick.
   */
  @BindColor(R.color.teal_900) protected int colorDarkTeal;
  @BindColor(R.color.md_grey_900) protected int grey900;

  @BindView(R.id.recycler_view) protected RecyclerView recyclerView;
  @BindView(R.id.inner_container) protected ViewGroup innerContainer;
  @BindView(R.id.tip) protected TextView tip;
  @BindView(R.id.dismiss) protected Button dismiss;

  /**
   * Created in onCreateView; until then, events leave the cards untouched.
   */
  private TipsAdapter tipsAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
    final View battery = inflater.inflate(R.layout.fragment_battery_life_labs, container, false);
    // The returned Unbinder is kept so h can release the bindings; calling unbind twice on it
    // throws.
    unbinder = ButterKnife.bind(this, battery);
    App.eventBus.a(this);

    tipsAdapter = new TipsAdapter();
    recyclerView.setAdapter(tipsAdapter);

    r.c(recyclerView, false);

    // The flag defaults to false, so the hint shows until onDismissClick stores true. After that
    // it stays hidden on every later view.
    if (App.preferences().getBoolean("tip_dismiss", false)) {
      tip.setVisibility(View.GONE);
      dismiss.setVisibility(View.GONE);
    }

    return battery;
  }

  @OnClick protected void onDismissClick() {
    // The delayed transition is started before the visibility changes so the hint and button
    // animate out.
    TransitionManager.beginDelayedTransition(innerContainer);
    tip.setVisibility(View.GONE);
    dismiss.setVisibility(View.GONE);
    App.preferences().edit().putBoolean("tip_dismiss", true).apply();
    s().getWindow().setStatusBarColor(grey900);
  }

  // Refreshes the cards of the tips the applied profile affects
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onPowerSavingPerfProfileApplied(PerfProfileAppliedEvent event) {
    // -1 means no tip of that type exists. If a type appears more than once, the loop keeps its
    // last index. For tips [GovernorTip, ChargeTip, other], d is called with 0 and 1 only.
    int governorIndex = -1;
    int chargeIndex = -1;
    int schedulerIndex = -1;
    for (int i = 0; i < TipsManager.getInstance().tips.size(); i++) {
      Tip tip = TipsManager.getInstance().tips.get(i);
      if (tip instanceof GovernorTip) {
        governorIndex = i;
      } else if (tip instanceof ChargeTip) {
        chargeIndex = i;
      } else if (tip instanceof SchedulerTip) {
        schedulerIndex = i;
      }
    }
    if (tipsAdapter != null) {
      if (governorIndex != -1) {
        tipsAdapter.d(governorIndex);
      }
      if (chargeIndex != -1) {
        tipsAdapter.d(chargeIndex);
      }
      if (schedulerIndex != -1) {
        tipsAdapter.d(schedulerIndex);
      }
    }
  }

  @Override
  public void J() {
    super.J();
    // Notifying a full data change rebinds every card from the current tip states before the
    // window bar colours are set.
    if (recyclerView != null && recyclerView.getAdapter() != null) {
      recyclerView.getAdapter().notifyDataSetChanged();
    }
    s().getWindow().setStatusBarColor(grey900);
    s().getWindow().setNavigationBarColor(colorDarkTeal);
  }

  @Override
  public void h() {
    // App.eventBus.c is called before super.h, and unbinder.unbind runs last.
    App.eventBus.c(this);
    super.h();
    unbinder.unbind();
  }

  /**
   * Positions map directly to indices in TipsManager's tips list, and getItemCount returns that
   * list's size.
   */
  static class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.ViewHolder> {

    @Override
    public TipsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_card_layout, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TipsAdapter.ViewHolder holder, int position) {
      Tip tip = TipsManager.getInstance().tips.get(position);
      boolean isApplied = tip.isApplied();
      boolean canRunOnBoot = tip.isSetOnBoot();

      holder.title.setText(tip.getTitle());
      holder.summary.setText(tip.getSummary());

      // The button text depends on whether the tip is applied, and the button is hidden when that
      // text is empty. For example, an applied tip with empty applied text shows no button.
      holder.apply.setText(isApplied ? tip.getAppliedText() : tip.getApplyText());
      holder.apply.setVisibility(TextUtils.isEmpty(holder.apply.getText()) ? View.GONE : View.VISIBLE);

      holder.applied.setVisibility(isApplied ? View.VISIBLE : View.GONE);
      holder.setOnBoot.setVisibility(canRunOnBoot ? View.VISIBLE : View.GONE);

      try {
        // The expanded state is kept as a tag on the expand view
        Object targetExpanded = holder.expand.getTag(tip.getTagKey());
        boolean expanded = (targetExpanded != null && ((boolean) targetExpanded));
        holder.expand.setVisibility(expanded ? View.VISIBLE : View.GONE);
      } catch (Exception e) {
        // If the tag is not a Boolean, the cast fails, the error is logged and the visibility is
        // left as it is.
        e.printStackTrace();
      }

      // Only on the very first bind of position 0: the preference is written before the click, so
      // the first card opens automatically just once.
      if (position == 0) {
        if (!App.preferences().getBoolean("first_battery_labs_run", false)) {
          App.preferences().edit().putBoolean("first_battery_labs_run", true).apply();
          holder.card.performClick();
        }
      }
    }

    @Override
    public int getItemCount() {
      return TipsManager.getInstance().tips.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.card) protected CardView card;
      @BindView(R.id.title) protected TextView title;
      @BindView(R.id.summary) protected TextView summary;
      @BindView(R.id.apply) protected Button apply;
      @BindView(R.id.set_on_boot) protected ImageView setOnBoot;
      @BindView(R.id.applied) protected ImageView applied;
      @BindView(R.id.overflow) protected ImageView overflow;
      @BindView(R.id.expand) protected View expand;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }

      @OnClick protected void onCardClick(View v) {
        // When g() equals NO_POSITION the click is ignored, so the tips list is never indexed with
        // it.
        if (g() != RecyclerView.NO_POSITION) {
          Tip tip = TipsManager.getInstance().tips.get(g());
          try {
            // The flag is flipped on each click. With no tag, expanded is false, so the section is
            // shown and true is stored; the next click hides it and stores false.
            Object targetExpanded = expand.getTag(tip.getTagKey());
            boolean expanded = (targetExpanded != null && ((boolean) targetExpanded));
            TransitionManager.beginDelayedTransition(
                (ViewGroup) ((Activity) v.getContext()).findViewById(R.id.inner_container));
            expand.setVisibility(expanded ? View.GONE : View.VISIBLE);
            expand.setTag(tip.getTagKey(), !expanded);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      @OnClick protected void onOverflowClick() {
        if (g() != RecyclerView.NO_POSITION) {
          Tip tip = TipsManager.getInstance().tips.get(g());
          // The tip receives the overflow, set-on-boot and apply views to build its own menu.
          tip.showOverflow(overflow, setOnBoot, apply);
        }
      }

      @OnClick protected void onApplyClick() {
        if (g() != RecyclerView.NO_POSITION) {
          Tip tip = TipsManager.getInstance().tips.get(g());
          // The tip receives the applied icon and the apply button and carries out the apply
          // itself.
          tip.apply(applied, apply);
        }
      }

      /**
       * The applied and set-on-boot icons only show a toast and change no state.
       */
      @OnClick protected void onAppliedClick(View view) {
        Toast.makeText(view.getContext(), R.string.tip_applied, Toast.LENGTH_SHORT).show();
      }

      @OnClick protected void onSetOnBootClick(View view) {
        Toast.makeText(view.getContext(), R.string.tip_set_on_boot, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
