/*
 * Shows an overlay that lists test cycles to pick from, or a separate empty page when the list
 * given at construction is null or empty. The constructor stores the list and captures the app
 * metadata. showNow then looks up the views, writes the app name and version into the status line
 * and hooks up the confirm listener; only when cycles exist does it attach an adapter and an item
 * listener to the list. Pressing Back also reports a cancelled result (-1) to the session's result
 * handler, and createDialog maps dialog ids to spinner progress dialogs.
 */
package com.quatadex.android.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quatadex.android.AppResources;
import com.quatadex.android.SdkConfig;
import com.quatadex.android.common.AppMetadata;
import com.quatadex.android.common.SessionResult;
import com.quatadex.android.session.ResultStatus;
import com.quatadex.android.session.SessionFlow;
import com.quatadex.android.ui.TestCycleAdapter;

import java.util.List;

/**
 * Overlay listing test cycles to choose from, with a separate page when there are none.
 */
@SuppressLint("ViewConstructor")
public class AppListDialog extends OverlayDialog {
  static final String TAG = AppListDialog.class.getSimpleName();
  private static final String STATE_CYCLES_KEY = "state_cycles";

  /**
   * Read from SdkConfig.appInfo once, in the constructor, so a later reassignment of that static
   * does not reach this dialog.
   */
  AppMetadata appInfo;

  /**
   * Dialog ids understood by createDialog; DIALOG_NONE and any unknown id produce no dialog.
   */
  private static final int DIALOG_NONE = 0;
  private static final int DIALOG_FIRST = 1;
  private static final int DIALOG_SECOND = 2;
  private static final int DIALOG_THIRD = 3;

  /**
   * Another name for DIALOG_FIRST, so it yields the first progress dialog.
   */
  private static final int DIALOG_PRIMARY = DIALOG_FIRST;

  /**
   * These view references stay null until showNow finds them in the inflated layout; any method
   * that uses them must run after it.
   */
  private Button confirmButton;
  private TextView statusText;
  private ViewFlipper flipper;
  private ListView cycleList;
  EditText searchField;

  private boolean hasCycles;
  /**
   * May be null; showNow treats null and an empty list alike.
   */
  private final List cycles;

  /**
   * Built once per dialog and reused each time showNow wires the views.
   */
  private final View.OnClickListener confirmClickListener = new CycleSelectListener(this);

  private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

  public AppListDialog(Context context, List cycles) {
    super(context, AppResources.LayoutIds.appListDialog);

    this.cycles = cycles;
    this.appInfo = SdkConfig.appInfo;
  }

  /**
   * Fills appStatusFormat with the application name and version code; appInfo and its application
   * must be non-null here or this throws.
   */
  private void updateStatusText() {
    String statusStr = getContext().getString(AppResources.Strings.appStatusFormat,
        appInfo.getApplication().getName(),
        appInfo.getApplication().getVersionCode());

    statusText.setText(statusStr);
  }

  private void setupListeners() {
    confirmButton.setOnClickListener(confirmClickListener);
  }

  private Dialog createEmptyDialog() {
    return null;
  }

  private void refreshStatus() {
    updateStatusText();
  }

  // === Create dialogs ============================================================================

  private Dialog createSecondDialog() {
    String message = getContext().getString(AppResources.Strings.secondProgressMessage);
    return createProgressDialog(message);
  }

  private Dialog createFirstDialog() {
    String message = getContext().getString(AppResources.Strings.firstProgressMessage);
    return createProgressDialog(message);
  }

  /**
   * Both progress messages go through here, so they share the spinner style and the
   * BackBlockingProgressDialog class.
   */
  private Dialog createProgressDialog(String message) {
    ProgressDialog progress = new BackBlockingProgressDialog(this, getContext());
    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progress.setMessage(message);
    return progress;
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Back (once, on release) reports status -1 with an empty message to the session's result
    // handler, then still passes the key on to the default handling.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      SessionFlow sdkFlow = SdkConfig.instance.getSessionFlow();
      SessionResult emptyResult = sdkFlow.createResult();
      ResultStatus cancelStatus = new ResultStatus(-1, "");
      emptyResult.setStatus(cancelStatus);

      sdkFlow.getResultHandler().handle(emptyResult);
    }

    return super.dispatchKeyEvent(event);
  }

  /**
   * Returns null for DIALOG_THIRD, because createEmptyDialog yields none, and for any id outside
   * 1..3 such as DIALOG_NONE; callers must handle a null dialog.
   */
  protected Dialog createDialog(int id) {
    Dialog dialog;
    switch (id) {
      case DIALOG_FIRST:
        dialog = createFirstDialog();
        break;
      case DIALOG_SECOND:
        dialog = createSecondDialog();
        break;
      case DIALOG_THIRD:
        dialog = createEmptyDialog();
        break;
      default:
        dialog = null;
        break;
    }
    return dialog;
  }

  @Override
  public void showNow() {
    super.showNow();

    // Decided on every showNow, so items added to the list after construction are picked up on the
    // next show.
    hasCycles = ((cycles != null) && (cycles.size() != 0));

    flipper = (ViewFlipper) findViewById(AppResources.ViewIds.appListFlipper);

    cycleList = (ListView) findViewById(AppResources.ViewIds.appList);
    statusText = (TextView) findViewById(AppResources.ViewIds.statusText);

    searchField = (EditText) findViewById(AppResources.ViewIds.searchField);
    confirmButton = (Button) findViewById(AppResources.ViewIds.confirmButton);

    // Runs after the views are found; refreshStatus reads appInfo, which must be set before
    // showNow().
    refreshStatus();
    setupListeners();

    if (hasCycles) {
      TestCycleAdapter adapter = new TestCycleAdapter(getContext(), cycles);
      cycleList.setAdapter(adapter);
      // The item listener is attached only here, so the empty page never has one.
      cycleList.setOnItemClickListener(itemClickListener);

      // Child 0 is shown with the list, child 1 when there are no cycles.
      flipper.setDisplayedChild(0);
    } else {
      flipper.setDisplayedChild(1);
    }
  }
}
