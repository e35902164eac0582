package com.valbenia.manager.core.uicomponent.views;

import java.util.Locale;

import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelForLocale;

/**
 * A group of custom views of a data set: its name (the key of the group) and its label.
 */
public class CustomViewGroup
{
  /**
   * The key of the group. It is also the fallback text of getActualLabel.
   */
  private final String name;
  private final Label label;

  public CustomViewGroup(String aName, Label aLabel)
  {
    this.name = aName;
    this.label = aLabel;
  }

  /**
   * Returns the label of the group for the given locale; the group name when the group has no
   * label text for it.
   */
  public String getActualLabel(Locale aLocale)
  {
    if (this.label != null)
    {
      // Which localized text is preferred for the locale is decided by Label.
      LabelForLocale labelForLocale = this.label.getPreferredLocalizedDocumentation(aLocale);
      // A null or empty text falls back to the name. For example, a group with no text for the
      // locale shows its key.
      if (labelForLocale != null && labelForLocale.getLabel() != null && !labelForLocale.getLabel().isEmpty())
      {
        return labelForLocale.getLabel();
      }
    }
    return this.name;
  }
}
