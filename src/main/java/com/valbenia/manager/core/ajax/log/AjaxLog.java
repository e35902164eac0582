/*
 * Writes a client-supplied message into the server log at the severity named by a request
 * parameter, then answers with a standard OK response document. An empty message is not logged. A
 * missing severity, or one that cannot be parsed, is logged as a kernel error that quotes the
 * message.
 */
package com.valbenia.manager.core.ajax.log;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

/**
 * AJAX: logs information on client side, into the EBX log.
 */
public final class AjaxLog extends UIHttpXmlResponseForManager
{
  private static final String MESSAGE_PREFIX = "[ajax log] ";

  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    String pSeverity = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxLog_severity.getName());
    String pMsg = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxLog_msg.getName());
    if (!StringUtils.isEmpty(pMsg))
    {
      if (StringUtils.isEmpty(pSeverity))
      {
        VM.log.kernelError("Error logging ajax messages. No severity specified. Message to log was : " + pMsg,
            builder.getUserSession());
      }
      else
      {
        try
        {
          // A flag that raises IllegalArgumentException is caught below and reported as an error,
          // so the request does not fail.
          Severity severity = Severity.parseFlag(pSeverity);
          // These are three separate ifs, not an else-if chain, so a severity that reports several
          // levels is logged once for each matching level.
          if (severity.isError())
          {
            VM.log.kernelError(MESSAGE_PREFIX + pMsg, builder.getUserSession());
          }
          if (severity.isWarning())
          {
            VM.log.kernelWarn(MESSAGE_PREFIX + pMsg, builder.getUserSession());
          }
          if (severity.isInfo())
          {
            VM.log.kernelInfo(MESSAGE_PREFIX + pMsg, builder.getUserSession());
          }
        }
        catch (IllegalArgumentException ex)
        {
          VM.log.kernelError(
              "Error logging ajax messages. Severity [" + pSeverity + "] is unknown. Message to log was : " + pMsg,
              builder.getUserSession());
        }
      }
    }

    // The OK document is sent whether or not anything was logged.
    AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    responseBuilder.setStandardRequestResponseDocument("OK");
    builder.add(responseBuilder.getDocumentAsString());
  }
}
