/*
 * Collects toolbar entries on a left and a right side, then writes them as HTML when `doResponse`
 * runs. Each entry is a button spec, a raw HTML fragment or a separator. Each side keeps its
 * entries in insertion order, and that order is the order they render in. When both sides are
 * empty nothing is written at all. Otherwise an outer toolbar div holds one aligned div per
 * non-empty side, followed by a float maintainer.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSComponents;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.uicomponent.utils.UIButtonUtils;
import com.valbenia.ui.UIButtonSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UIToolbar extends UIPageComponent {
  private final String id;

  /**
   * Holds at most one of button or HTML through the public constructors; when both are null the
   * element stands for a separator.
   */
  private static final class ToolbarElement {
    private final UIButtonSpec button;

    private final String plainHTML;

    public ToolbarElement() {
      this(null, null);
    }

    public ToolbarElement(final UIButtonSpec button) {
      this(button, null);
    }

    public ToolbarElement(final String plainHTML) {
      this(null, plainHTML);
    }

    private ToolbarElement(final UIButtonSpec button, final String plainHTML) {
      this.button = button;
      this.plainHTML = plainHTML;
    }

    /**
     * The button takes precedence over the HTML; with neither set, an empty span carrying the
     * separator CSS class is written.
     */
    public void doResponse(final UIBuilder aBuilder) {
      if (this.button != null) {
        aBuilder.addButton(this.button);
      } else if (this.plainHTML != null) {
        aBuilder.add(this.plainHTML);
      } else {
        aBuilder.add("<span class=\"").add(UICSSConstants.TOOLBAR.SPAN_TOOLBAR_SEPARATOR)
            .add("\"></span>");
      }
    }
  }

  private List<String> additionalCSSClassNames;
  private UserMessage tooltip = null;

  /**
   * Raw lists that only ever receive `ToolbarElement` instances; `doResponse` relies on this when
   * it reads them through typed iterators.
   */
  private final List leftTools;
  private final List rightTools;

  public UIToolbar(final String id) {
    super();

    this.id = id;

    this.additionalCSSClassNames = new ArrayList<>();

    this.leftTools = new ArrayList<>();
    this.rightTools = new ArrayList<>();
  }

  public void addAdditionalCSSClassName(final String additionalCSSClassName) {
    this.additionalCSSClassNames.add(additionalCSSClassName);
  }

  public void setTooltip(final UserMessage tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * A null button is rejected with false and nothing is added; otherwise the result of the list
   * add is returned.
   */
  public boolean addToolToTheLeft(final UIButtonSpec uiButton) {
    if (uiButton == null) {
      return false;
    }

    return this.leftTools.add(new ToolbarElement(uiButton));
  }

  /**
   * The fragment is not checked, so passing null stores an element with both fields null, which
   * renders as a separator.
   */
  public boolean addPlainHTMLToTheLeft(final String plainHTML) {
    return this.leftTools.add(new ToolbarElement(plainHTML));
  }

  public boolean addSeparatorToTheLeft() {
    return this.leftTools.add(new ToolbarElement());
  }

  /**
   * Opens a group that this element does not close; the caller must later add the matching group
   * end on the same side, because that end is just a separate closing-div fragment.
   */
  public boolean addButtonGroupStartToTheLeft() {
    return addPlainHTMLToTheLeft(UIButtonUtils.BUTTON_GROUP_START);
  }

  public boolean addButtonGroupEndToTheLeft() {
    return addPlainHTMLToTheLeft("</div>");
  }

  public boolean addToolToTheRight(final UIButtonSpec uiButton) {
    if (uiButton == null) {
      return false;
    }

    return this.rightTools.add(new ToolbarElement(uiButton));
  }

  public boolean addPlainHTMLToTheRight(final String plainHTML) {
    return this.rightTools.add(new ToolbarElement(plainHTML));
  }

  public boolean addSeparatorToTheRight() {
    return this.rightTools.add(new ToolbarElement());
  }

  public boolean addButtonGroupStartToTheRight() {
    return addPlainHTMLToTheRight(UIButtonUtils.BUTTON_GROUP_START);
  }

  public boolean addButtonGroupEndToTheRight() {
    return addPlainHTMLToTheRight("</div>");
  }

  @SuppressWarnings("unchecked")
  @Override
  public void doResponse(final ManagerContext managerContext, final UIBuilder aBuilder) {
    // Each iterator serves twice: first for the emptiness test, then for the render loop of its
    // side.
    final Iterator<ToolbarElement> leftToolsIterator = this.leftTools.iterator();
    final Iterator<ToolbarElement> rightToolsIterator = this.rightTools.iterator();

    // Returning here keeps an empty toolbar from producing an empty outer div.
    if ((!leftToolsIterator.hasNext()) && (!rightToolsIterator.hasNext())) {
      return;
    }

    aBuilder.add_cr().add("<div");
    aBuilder.addSafeAttribute("id", this.id);
    // Extra class names are appended with a space each, so extras "a" and "b" give the toolbar
    // class followed by " a b".
    String cssClassName = UICSSConstants.TOOLBAR.DIV_TOOLBAR;
    for (final String additionalCSSClassName : this.additionalCSSClassNames) {
      cssClassName += " " + additionalCSSClassName;
    }
    aBuilder.addSafeAttribute("class", cssClassName);
    if (this.tooltip != null) {
      aBuilder.addSafeAttribute("title", this.tooltip);
    }
    aBuilder.add(">");

    // A side's aligned div is written only when that side has entries; the right side follows the
    // same rule below.
    if (leftToolsIterator.hasNext()) {
      aBuilder.add_cr().add("<div");
      aBuilder.add(" class=\"").add(UICSSConstants.TOOLBAR.DIV_TOOLS_ALIGN_LEFT).add("\"");
      aBuilder.add(">");

      while (leftToolsIterator.hasNext()) {
        final ToolbarElement tool = leftToolsIterator.next();
        tool.doResponse(aBuilder);
      }

      aBuilder.add_cr().add("</div>");
    }

    if (rightToolsIterator.hasNext()) {
      aBuilder.add_cr().add("<div");
      aBuilder.add(" class=\"").add(UICSSConstants.TOOLBAR.DIV_TOOLS_ALIGN_RIGHT).add("\"");
      aBuilder.add(">");

      while (rightToolsIterator.hasNext()) {
        final ToolbarElement tool = rightToolsIterator.next();
        tool.doResponse(aBuilder);
      }

      aBuilder.add_cr().add("</div>");
    }

    // Written after both sides and before the outer div is closed.
    aBuilder.add_cr().add(UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER);

    aBuilder.add_cr().add("</div>");
  }
}
