// Stand-in for the host's JS: only the members this module calls.
package com.valbenia.ui.javascript;

public class JS
{
	public static class AdvancedSearchActions
	{
		public static class SetValueParams
		{
			public SetValueParams id(String anId)
			{
				return this;
			}

			public SetValueParams addAttributePlain(String aName, String aValue)
			{
				return this;
			}

			public SetValueParams hasError(boolean hasError)
			{
				return this;
			}
		}

		public static class SelectOperatorParams
		{
			public SelectOperatorParams id(String anId)
			{
				return this;
			}

			public SelectOperatorParams value(String aValue)
			{
				return this;
			}
		}

		public static class SelectColumnParams
		{
			public SelectColumnParams id(String anId)
			{
				return this;
			}

			public SelectColumnParams addAttributePlain(String aName, String aValue)
			{
				return this;
			}
		}

		public static String applySearch()
		{
			return null;
		}

		public static String togglePanel(boolean aBoolean)
		{
			return null;
		}

		public static com.valbenia.ui.base.JsFunctionCall initCurrentFilter()
		{
			return null;
		}

		public static com.valbenia.ui.base.JsFunctionCall setAllLinesActivation()
		{
			return null;
		}

		public static String loadFilter(String aFilterId)
		{
			return null;
		}

		public static String deleteFilter(String aFilterId)
		{
			return null;
		}

		public static String deleteFilter_success()
		{
			return null;
		}

		public static String removeCriterion(String aLineId)
		{
			return null;
		}

		public static String selectOperator(SelectOperatorParams aParams)
		{
			return null;
		}

		public static String selectColumn(SelectColumnParams aParams)
		{
			return null;
		}

		public static String setValue(SetValueParams aParams)
		{
			return null;
		}
	}
	public static class AdvancedSearchComponents
	{
		public static class RegisterLineParams
		{
			public RegisterLineParams lineId(String aValue)
			{
				return this;
			}

			public RegisterLineParams elementId(String aValue)
			{
				return this;
			}

			public RegisterLineParams operatorContainerId(String aValue)
			{
				return this;
			}

			public RegisterLineParams valuesContainerId(String aValue)
			{
				return this;
			}

			public RegisterLineParams fetchValuesUrl(String aValue)
			{
				return this;
			}

			public RegisterLineParams fetchOperatorUrl(String aValue)
			{
				return this;
			}
		}

		public static String registerToolbarFiller(String aString)
		{
			return null;
		}

		public static String registerGlobalInput(String aString)
		{
			return null;
		}

		public static String registerQuickSearchApplyButton(String aString)
		{
			return null;
		}

		public static String registerQuickSearchClearButton(String aString)
		{
			return null;
		}

		public static String registerSummary(String aString)
		{
			return null;
		}

		public static String registerPane(String aSearchAreaId, String anActionsContainerId, String aScrollCompensationId, String aMessagesContainerId, String aCriterionContainerId, String aScrollableContentId, String anAddCriterionUrl)
		{
			return null;
		}

		public static String registerMessageContainer(String aContainerId, boolean hasExceededValidationThreshold)
		{
			return null;
		}

		public static String registerSaveButton(String anId)
		{
			return null;
		}

		public static String registerLoadButton(String anId, String aFetchUrl)
		{
			return null;
		}

		public static String registerToolbarApplyButton(String anId, String anAdvancedSearchId)
		{
			return null;
		}

		public static String registerActivateAll(String anId)
		{
			return null;
		}

		public static String registerWidget(String aLineId, com.valbenia.schema.Path aPath, String anId)
		{
			return null;
		}

		public static String registerFkWidget(String aLineId, com.valbenia.schema.Path aPath)
		{
			return null;
		}

		public static String registerDateWidget(String aLineId, com.valbenia.schema.Path aPath, String anId)
		{
			return null;
		}

		public static String registerDateTimeWidget(String aLineId, com.valbenia.schema.Path aPath, String anId)
		{
			return null;
		}

		public static String registerTimeWidget(String aLineId, com.valbenia.schema.Path aPath, String anId)
		{
			return null;
		}

		public static String registerLineActivateInput(String anId, String aLineId, com.valbenia.schema.Path aPath)
		{
			return null;
		}

		public static String registerOperator(String aLineId, com.valbenia.schema.Path aPath)
		{
			return null;
		}

		public static String registerQuickSearchInput(String anId)
		{
			return null;
		}

		public static String registerLine(RegisterLineParams aParams)
		{
			return null;
		}

		public static String registerEndOfLine(String aLineId, String anActionsId, String aRemoveLineUrl)
		{
			return null;
		}
	}
	public static String ebx_confirm(Ebx_ConfirmParam aParam)
	{
		return null;
	}

	public static class Ebx_ConfirmParam
	{
		public static Ebx_ConfirmParam newInstance()
		{
			return null;
		}

		public Ebx_ConfirmParam question(String aString)
		{
			return null;
		}

		public Ebx_ConfirmParam jsCommandYes(String aJsCommand)
		{
			return null;
		}
	}
	public static class FindInHierarchyComponents
	{
		public static String init()
		{
			return null;
		}

		public static String registerToggleFindInHierarchyBarButton(String aString)
		{
			return null;
		}

		public static String registerFindInHierarchyCriteriaTextInput(String anId)
		{
			return null;
		}

		public static String registerFindInHierarchyClearButton(String anId)
		{
			return null;
		}

		public static String registerFindInHierarchyFindButton(String anId)
		{
			return null;
		}

		public static String registerFindInHierarchyAdditionalActionsDiv(String anId)
		{
			return null;
		}
	}

	public static final class EBX_ViewsFavorite
	{
		public static String setFavoriteViewName(String aViewName)
		{
			return null;
		}

		public static String initDefaultViewButtons(String aViewId, String aSetButtonId, String anUnsetButtonId)
		{
			return null;
		}

		public static String registerButtons(String aViewId, String aSetButtonId, String anUnsetButtonId)
		{
			return null;
		}

		public static String unsetDefaultView(String aRequestLink)
		{
			return null;
		}

		public static String setDefaultView(String aRequestLink, String aViewKey)
		{
			return null;
		}
	}

	public static final class EBX_PpvFavorite
	{
		public static String setFavoritePerspectiveName(String aPerspectiveName)
		{
			return null;
		}

		public static String setDefaultPerspective(String aRequestLink, String aPerspectiveName)
		{
			return null;
		}

		public static String unsetDefaultPerspective(String aRequestLink)
		{
			return null;
		}

		public static String initDefaultPerspectiveButtons(String aPerspectiveName, String aSetButtonId, String anUnsetButtonId)
		{
			return null;
		}

		public static String registerButtons(String aPerspectiveName, String aSetButtonId, String anUnsetButtonId)
		{
			return null;
		}
	}

	public static class EBX_UserMessageManager
	{
		public static String addMessage(String aMessage, String aSeverity)
		{
			return null;
		}
	}
}
