/*
 * Handles a lost-login request for the e-mail held in the manager context, looking users up in the
 * default directory. Depending on a directory property, it either sets a new random password for
 * the matching user and mails it, or mails the administrators about the lost password. The
 * context's login, password and e-mail are cleared in every outcome. Both mail operations are
 * declared as resources because the action invokes them.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.OResourceInternalUseFacade;
import com.onwbp.base.service.EmailAbstractService;
import com.onwbp.base.service.MailMessageFacade;
import com.onwbp.base.service.OperationInvocation;
import com.onwbp.base.validation.OCompilationError;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.fsm.ActionInClass;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.ManagerServices;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DdeUserHelper;
import com.valbenia.service.directory.DirectoryDefault;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class _mailLogin extends ActionInClass
{

  /**
   * One generator serves all password draws; SecureRandom instances may be used from several
   * threads.
   */
  private static final SecureRandom PASSWORD_RANDOM=new SecureRandom();

  
  @Override
  public void declareResourcesUsed(OResourceInternalUseFacade resourceFacade) throws OCompilationError
  {

    resourceFacade.useOperation(ManagerServices.Service_MailLogin.getOperation(EmailAbstractService.SendMailNow));
    resourceFacade.useOperation(ManagerServices.Service_MailPasswordLost.getOperation(EmailAbstractService.SendMailNow));

  }




  @Override
  public void execute(ActionContext contextBasic)
  {
    ManagerContext managerContext=ManagerContext.getManagerContext(contextBasic);
 
    DirectoryDefault directory=managerContext.getDirectoryDefaultOrNull();
    // Without the default directory no user can be looked up, so the request is answered as
    // invalid.
    if (directory==null)
      {
        contextBasic.addInfoMessage(UiMessages.get_UICommon_Request_Invalid());
        return;
      }

    List<DirectoryDefault.UserEntity> people=DdeUserHelper.lookupUsersWithEmail(managerContext.getEmail(),
                                                                             directory);
    // The property is read once, and it chooses between resetting the password and alerting the
    // administrators.
    boolean isAutoReminding=VM.properties.getDirectoryProperties().isDirectoryDefaultPasswordRemind();

    try
    {
      // When no user has this e-mail, no mail is sent and only the context fields are cleared.
      for (int i=0;i<people.size();i++)
        {
          DirectoryDefault.UserEntity user=people.get(i);
          // The login, and below it the new password, are set in the context before the mail goes
          // out; the finally block clears them afterwards.
          managerContext.setLogin(user.getLogin());

          if (isAutoReminding)
            {
              MailMessageFacade message=new MailMessageFacade();
              message.setMailSender(user.getEmail());
              message.setMailSubject(contextBasic.getMessageLocalized(RulesMessages.get__mailLogin_Subject(_ProductInfo.getProductName(For.GENERATOR))));
              
              // Ten base-36 characters give about 51.7 bits of randomness (10 × log2 36).
              String newPwd=newRandomPassword(10);

              user.setPassword(newPwd);
              user.setPasswordChangeRequired(true);
              managerContext.setPassword(newPwd);

              // The user is saved before the mail is sent, so the mailed password is the stored
              // one, and it is flagged to be changed.
              managerContext.saveUser(user,contextBasic);

              message.addMailRecipientTO(user.getEmail());

              contextBasic.execute(OperationInvocation.create(ManagerServices.Service_MailLogin.getOperation(EmailAbstractService.SendMailNow)).addArgumentValue(message));
              // This returns after the first matching user. When several users share the e-mail,
              // only the first gets a new password.
              return;
            }

          // The list is recomputed for each matching user, so each administrator gets one mail per
          // user; for example, 2 users and 3 administrators give 6 mails.
          List<String> adminEmails=getAdministratorEmails(directory);
          Iterator<String> it=adminEmails.iterator();
          while (it.hasNext())
            {
              String anAdminEmail=it.next();
              
              MailMessageFacade message=new MailMessageFacade();
              message.setMailSender(anAdminEmail);
              message.setMailSubject(contextBasic.getMessageLocalized(RulesMessages.get__mailLogin_Subject(_ProductInfo.getProductName(For.GENERATOR))));
  
              message.addMailRecipientTO(anAdminEmail);

              contextBasic.execute(OperationInvocation.create(ManagerServices.Service_MailPasswordLost.getOperation(EmailAbstractService.SendMailNow)).addArgumentValue(message));
            }

        }

    }
    finally
    {
      // This block runs after a return or an exception, so no login, password or e-mail is left in
      // the context.
      managerContext.setLogin("");
      managerContext.setPassword("");
      managerContext.setEmail("");
    }

  }

  


  // Base-36 password drawn from a cryptographically strong source
  private static String newRandomPassword(int length)
  {
    StringBuilder sb=new StringBuilder(length);
    for (int i=0;i<length;i++)
      sb.append(Character.forDigit(PASSWORD_RANDOM.nextInt(36),36));
    return sb.toString();
  }




  /**
   * Uses the directory's administrator role e-mail when it is set. Otherwise it collects the
   * non-empty e-mail of each administrator user. The result may be empty, and then no
   * administrator mail is sent.
   */
  private List<String> getAdministratorEmails(DirectoryDefault aDirectory)
  {
    String email=aDirectory.getRoleEmail(Profile.ADMINISTRATOR);
    if (StringUtils.isNotEmpty(email)) 
      {
        List<String> emails=new ArrayList<>(1);
        emails.add(email);
        return emails;
      }
    List<DirectoryDefault.UserEntity> admins=DdeUserHelper.getAllAdministratorUsers(aDirectory);
    List<String> emails=new ArrayList<>();
    Iterator<DirectoryDefault.UserEntity> it=admins.iterator();
    while (it.hasNext())
      {
        DirectoryDefault.UserEntity aUser=it.next();
        String anEmail=aUser.getEmail();
        if (StringUtils.isNotEmpty(anEmail))
          emails.add(anEmail);
      }
    return emails;
  }



}
