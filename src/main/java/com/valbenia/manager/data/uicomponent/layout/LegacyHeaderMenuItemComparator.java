/*
 * Orders header menu items by ascending position. Each call to compare builds a fresh
 * LegacyHeaderMenuItemContextImpl for each item from the stored manager context and builder. Each
 * item reads its position through its own context. Instances come only from getInstance, which
 * creates a new comparator on every call.
 */
package com.valbenia.manager.data.uicomponent.layout;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.LegacyHeaderMenuItemContextImpl;
import com.valbenia.ui.header.HeaderMenuItem;
import com.valbenia.ui.header.HeaderMenuItemContext;

import java.util.Comparator;

public class LegacyHeaderMenuItemComparator implements Comparator<HeaderMenuItem>
{
  private final ManagerContext managerContext;

  private final UIBuilder builder;

  private LegacyHeaderMenuItemComparator(ManagerContext mc, UIBuilder builder)
  {
    managerContext = mc;
    this.builder = builder;
  }

  public static LegacyHeaderMenuItemComparator getInstance(ManagerContext mc, UIBuilder builder)
  {
    return new LegacyHeaderMenuItemComparator(mc, builder);
  }

  @Override
  public final int compare(HeaderMenuItem o1, HeaderMenuItem o2)
  {
    // Each item gets its own context, but both are built from the same manager context and
    // builder.
    HeaderMenuItemContext contextO1 = new LegacyHeaderMenuItemContextImpl(managerContext, builder);
    HeaderMenuItemContext contextO2 = new LegacyHeaderMenuItemContextImpl(managerContext, builder);

    int o1Position = o1.getPosition(contextO1);
    int o2Position = o2.getPosition(contextO2);

    // Comparing rather than subtracting avoids int overflow. For example, positions 3 and 7 give
    // -1, 7 and 3 give 1, and 5 and 5 give 0.
    if (o1Position == o2Position)
    {
      return 0;
    }

    if (o1Position < o2Position)
    {
      return -1;
    }

    return 1;
  }
}
