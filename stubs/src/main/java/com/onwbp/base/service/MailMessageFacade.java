// Stand-in for the host's MailMessageFacade: only the members this module calls.
package com.onwbp.base.service;

public class MailMessageFacade
{
}
