/*
 * Radio-choice dialog: the builder copies the title, options, checked index and callback into
 * fields, and onCreateView reads them to build one button per option, so create must run before
 * the view is made.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.ThemeOption;

/**
 * Dialog with a title and one radio button per option; picking one calls back and closes it.
 */
public final class GroupRadioDialog extends DialogFragment {
  public static final Builder BUILDER = new Builder();

  private String title;
  private List<ThemeOption> options;
  /**
   * Matched against ThemeOption.index, not the list position; a value that matches no option
   * leaves every button unchecked.
   */
  private int checked;
  private Function1<ThemeOption, Unit> onSelected;

  public static final class Builder {
    private Builder() {
    }

    public DialogFragment create(String title, List<ThemeOption> options, int checked, Function1<ThemeOption, Unit> onSelected) {
      GroupRadioDialog dialog = new GroupRadioDialog();
      dialog.title = title;
      dialog.options = options;
      dialog.checked = checked;
      dialog.onSelected = onSelected;
      return dialog;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(com.elrero.permission.R.layout.dialog_group_radio, container, false);
    ((TextView) view.findViewById(com.elrero.permission.R.id.title)).setText(title);
    RadioGroup radioGroup = view.findViewById(com.elrero.permission.R.id.radioGroup);
    for (ThemeOption option : options) {
      RadioButton button = new RadioButton(requireContext());
      // Generated ids let RadioGroup tell the buttons apart, so checking one clears the others.
      button.setId(View.generateViewId());
      button.setText(option.getName());
      // Example: options with indexes 0, 1 and 2 and checked 1 mark only the second button.
      button.setChecked(option.getIndex() == checked);
      button.setOnClickListener(v -> {
        dismiss();
        onSelected.invoke(option);
      });
      radioGroup.addView(button);
    }
    return view;
  }
}
