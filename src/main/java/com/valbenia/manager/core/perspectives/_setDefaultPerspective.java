/*
 * Saves, replaces or removes the current user's favorite perspective in the favorites table, as
 * one procedure run against the table's home. The perspective name comes from an optional request
 * parameter. When it is absent, the user's existing record is deleted. When it is present, a
 * record is created if the user has none and updated otherwise. The user reference and the name
 * are written through a favorite bean wrapped around the value context.
 */
package com.valbenia.manager.core.perspectives;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.perspective.favorite.PpvFavorite;
import com.valbenia.ui.perspective.favorite.PpvFavoriteAdaptationTable;
import com.valbenia.ui.perspective.favorite.PpvFavorite_RW;

public final class _setDefaultPerspective extends UIHttpJsonResponseForManager {

	@Override
	public void doManagerResponse(ManagerContext managerContext, UIBuilder builder) {

		Repository repository = managerContext.getRepository();
		PpvFavoriteAdaptationTable ppvFavoriteTable = PpvFavoriteAdaptationTable.forRepository(repository);
		AdaptationTable adaptationTable = ppvFavoriteTable.getAdaptationTable();

		UowCfProcedure.execute(new Procedure() {

			// Both fields are captured when the anonymous procedure is built, before execute runs
			// inside the unit of work.
			private final String perspectiveName = builder.getOptionalRequestParameterValue(FSMPpv.ParameterNames.PNAME_SELECT_PERSPECTIVE);
			private final UserReference userReference = managerContext.getUserReference();

			@Override
			public void execute(ProcedureContext aContext) throws Exception {

				// At most one favorite record is looked up per user; no record gives null.
				Adaptation existingAdaptation = ppvFavoriteTable.getByUserReference(userReference).orElse(null);

				// A missing parameter means removal; with no existing record, nothing is written.
				if (perspectiveName == null){
					// delete
					if (existingAdaptation != null) {
						deleteDefaultPerspective(aContext, existingAdaptation);
					}
				} else {
					if (existingAdaptation == null) {
						// create
						createDefaultPerspective(aContext);
					} else {
						// update
						updateDefaultPerspective(aContext, existingAdaptation);
					}
				}
			}

			private void createDefaultPerspective(final ProcedureContext aContext) throws OperationException {

				// A new-occurrence context is filled with the user and perspective name, then
				// created in the favorites table.
				ValueContextForUpdate valueContext = aContext.getContextForNewOccurrence(adaptationTable);
				valueContext = updateValueContext(valueContext);
				if (valueContext != null) {
					aContext.doCreateOccurrence(valueContext, adaptationTable);
				}
			}

			private void updateDefaultPerspective(final ProcedureContext aContext, Adaptation existingAdaptation) throws OperationException {

				// The existing record's context is loaded by its name, so only its values change.
				ValueContextForUpdate valueContext = aContext.getContext(existingAdaptation.getAdaptationName());
				valueContext = updateValueContext(valueContext);
				if (valueContext != null) {
					aContext.doModifyContent(existingAdaptation, valueContext);
				}
			}

			private void deleteDefaultPerspective(final ProcedureContext aContext, Adaptation existingAdaptation) throws OperationException {

				aContext.doDelete(existingAdaptation.getAdaptationName(), false);
			}

			private ValueContextForUpdate updateValueContext(ValueContextForUpdate valueContext) {

				// The bean wraps the given value context, and its setters fill it; the same
				// context is returned for the create or modify call.
				PpvFavorite_RW bean = (PpvFavorite_RW) PpvFavorite.factory().newInstance(valueContext);
				bean.setUserReference(userReference);
				bean.setPerspectiveName(perspectiveName);

				return valueContext;
			}

		}, "saving favorite perspective", (AdaptationHome) adaptationTable.getContainerAdaptation().getHome());
	}
}
