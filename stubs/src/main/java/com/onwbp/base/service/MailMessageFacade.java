// Stand-in for the host's MailMessageFacade: only the members this module calls.
package com.onwbp.base.service;

public class MailMessageFacade
{

	public void setMailSender(String sender)
	{
	}

	public void addMailRecipientTO(String recipient)
	{
	}

	public void setMailSubject(String subject)
	{
	}
}
