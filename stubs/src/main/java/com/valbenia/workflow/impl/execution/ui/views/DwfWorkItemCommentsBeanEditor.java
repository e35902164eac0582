// Stand-in for the host's DwfWorkItemCommentsBeanEditor: only the members this module calls.
package com.valbenia.workflow.impl.execution.ui.views;

public class DwfWorkItemCommentsBeanEditor
{
}
