package com.valbenia.manager.workflowLauncher.customToolbar;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.workflowLauncher.common.beans.UserServiceBean;

import java.util.Comparator;

/**
 * Orders beans by the label resolved through the display policy, falling back to the service key
 * when a bean has no label.
 */
public final class UserServiceBeanLabelComparator implements Comparator<UserServiceBean> {

  /**
   * Use to resolve label from label description
   */
  private final DisplayPolicyImpl displayPolicy;

  public UserServiceBeanLabelComparator(final DisplayPolicyImpl displayPolicy) {
    this.displayPolicy = displayPolicy;
  }

  @Override
  public final int compare(final UserServiceBean o1, final UserServiceBean o2) {
    final String label1 = getResolvedLabel(o1);
    final String label2 = getResolvedLabel(o2);
    // Comparison is case-sensitive and not locale-aware, so for example "Zeta" sorts before
    // "alpha".
    return label1.compareTo(label2);
  }

  /**
   * calculate the resolved user service bean label on which we will realize the string comparison
   * 
   * @param aUserServiceBean
   *          the user service bean we want to resolve the label
   * @return the resoled label, or in default mode the serviceKey if service does not have any label
   */
  private String getResolvedLabel(final UserServiceBean aUserServiceBean) {

    String label = null;

    UserMessage labelUserMessage = null;
    LabelDescription labelDescription = aUserServiceBean.getDocumentation();
    if (labelDescription != null) {
      labelUserMessage = labelDescription.getLabelAsUserMessage();
    }

    if (labelUserMessage != null) {
      label = displayPolicy.formatUserMessage(labelUserMessage, ValueToHTMLEscaping.NONE);
    }

    // An empty formatted label is treated like a missing one, so such beans sort by service key.
    if (StringUtils.isEmpty(label)) {
      // Default
      label = aUserServiceBean.getBean().getServiceKey();
    }

    return label;
  }

}
