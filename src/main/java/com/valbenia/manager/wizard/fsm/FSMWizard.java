package com.valbenia.manager.wizard.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.ajax.panes.UIAjaxRepositoryGenerateId;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.wizard.rules.actions._wizardSpecifyInstallationProperties;
import com.valbenia.manager.wizard.rules.conditions._wizardSaveLicenseKey;
import com.valbenia.manager.wizard.rules.guards._wizardCheckUserNotAdmin;

/**
 * Builds the two top-level wizard machines: the installation wizard and the license update wizard.
 * State and event constants come from the two implemented interfaces.
 */
public final class
  FSMWizard
    extends  AbstractSubFSM
    implements WizardFsmStates, WizardEventNames
{
  @Override
  public final void defineFsm(
    FsmBuildFacade fsmFacade)
      throws ModuleException
  {
    // The installation wizard runs first because it adds both top composite states. The license
    // update definition then positions into sp_wizard_licenseUpdate, which must already exist.
    defineFsm_Wizard(fsmFacade);
    defineFsm_WizardLicenseUpdate(fsmFacade);
  }


  private void
    defineFsm_Wizard(
      FsmBuildFacade fsmFacade)
        throws ModuleException
  {
    // Both composites are added under Top, which matches how sp_wizard and sp_wizard_licenseUpdate
    // are built from StatePath.Top.
    fsmFacade.positionToStateVertex(StatePath.Top);

    fsmFacade.addCompositeState(sk_wizard);
    fsmFacade.addCompositeState(sk_wizard_licenseUpdate);


    // Transitions added at the composite level apply from any child state, so every wizard pane
    // can jump to these targets.
    fsmFacade.positionToStateVertex(sp_wizard);

    fsmFacade.addTransition( // Add a transition to go to the start state.
      EventName_wizard_start,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      new ConstantTransition(sp_wizard_start));

    fsmFacade.addTransition( // Add an implicit transition to go back to the license agreement state.
      EventName_wizard_license_agreement,
      EventParameters.implicitFromPage(),
      ValidationGuard.Void,
      new ConstantTransition(sp_wizard_licenceAgreement));

    fsmFacade.addTransition( // Add an implicit transition to go back to the repository/configuration pane.
      EventName_wizard_repository,
      EventParameters.implicitFromPage(),
      ValidationGuard.Void,
      new ConstantTransition(sp_wizard_repository));

    fsmFacade.addTransition( // Add an implicit transition to go back to the working directory pane.
      EventName_wizard_directory,
      EventParameters.implicitFromPage(),
      ValidationGuard.Void,
      new ConstantTransition(sp_wizard_directory));

    fsmFacade.acceptUIHttpRequest( // Accept the service called through Ajax to generate the repository ID.
      EventName_wizard_repository_generateId,
      EventParameters.voidParameters(),
      new UIAjaxRepositoryGenerateId());

    // Reaching the summary is guarded by a rule named _wizardCheckUserNotAdmin. The page data is
    // taken implicitly from the submitted page.
    fsmFacade.addTransition( // Add an implicit transition to go to the summary state.
      EventName_wizard_summary,
      EventParameters.implicitFromPage(),
      new ValidationGuardSequence()
        .add(RuleName.forRuleNameInWebProcess(_wizardCheckUserNotAdmin.class)),
      new ConstantTransition(sp_wizard_summary));

    // The action stores the installation properties before the machine enters the install state.
    // Its rule reads them from the wizard context.
    fsmFacade.addTransition( // Store the installation properties and go to the install state.
      EventName_wizard_installRequest,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      new ActionTransition(
        RuleName.forRuleNameInWebProcess(_wizardSpecifyInstallationProperties.class),
        new ConstantTransition(sp_wizard_install)));

    fsmFacade.addTransition( // Add a transition to go to the end state.
      EventName_wizard_installDo,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      new ConstantTransition(sp_wizard_end));

    // Each child key here must match a path built from sp_wizard in WizardFsmStates, or the
    // transitions above point at states that do not exist.
    fsmFacade.addSimpleState(sk_wizard_start             , Pane_Manager);
    fsmFacade.addSimpleState(sk_wizard_licenceAgreement  , Pane_Manager);
    fsmFacade.addSimpleState(sk_wizard_repository        , Pane_Manager);
    fsmFacade.addSimpleState(sk_wizard_directory         , Pane_Manager);
    fsmFacade.addSimpleState(sk_wizard_summary           , Pane_Manager);
    fsmFacade.addSimpleState(sk_wizard_install           , Pane_Manager);
    fsmFacade.addSimpleState(sk_wizard_end               , Pane_Manager);
    fsmFacade.addSimpleState(sk_wizard_error             , Pane_Manager);


    // Transitions on a child state override same-named ones on the composite. Here the repository
    // pane uses void parameters, so the page is not read again.
    fsmFacade.positionToStateVertex(sp_wizard_repository);

    fsmFacade.addTransition( // Add a transition to go back to the license agreement state.
      EventName_wizard_license_agreement,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      new ConstantTransition(sp_wizard_licenceAgreement));

    fsmFacade.addTransition( // Add a transition to stay in the current state.
      EventName_wizard_repository,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      CurrentStateTransition.getSingleton());


    fsmFacade.positionToStateVertex(sp_wizard_directory);

    fsmFacade.addTransition( // Add a transition to go back to the repository/configuration pane.
      EventName_wizard_repository,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      new ConstantTransition(sp_wizard_repository));


    // The end and error states keep installDo in place, so a repeated request stays on the same
    // pane and does not re-enter the end state.
    fsmFacade.positionToStateVertex(sp_wizard_end);

    fsmFacade.addTransition( // Add a transition to stay in the current state.
      EventName_wizard_installDo,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      CurrentStateTransition.getSingleton());


    fsmFacade.positionToStateVertex(sp_wizard_error);

    fsmFacade.addTransition( // Add a transition to stay in the current state.
      EventName_wizard_installDo,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      CurrentStateTransition.getSingleton());
  }


  private void
    defineFsm_WizardLicenseUpdate(
      FsmBuildFacade fsmFacade)
        throws ModuleException
  {
    fsmFacade.positionToStateVertex(sp_wizard_licenseUpdate);

    fsmFacade.addSimpleState(sk_wizard_licenceKeyUpdate   , Pane_Manager);
    fsmFacade.addSimpleState(sk_wizard_licenseUpdate_end  , Pane_Manager);
    // sk_wizard_error is also added under the license update composite. That gives it a second
    // error state at a different path from sp_wizard_error.
    fsmFacade.addSimpleState(sk_wizard_error              , Pane_Manager);


    fsmFacade.positionToStateVertex(sp_wizard_licenceKeyUpdate);

    // The save rule decides the target state: true goes to the end state and false goes to the
    // error state.
    fsmFacade.addTransition( // Save the license key, then go to the end state or to the error state.
      EventName_wizard_license_update_end,
      EventParameters.implicitFromPage(),
      ValidationGuard.Void,
      new ConditionalTransition(
        RuleName.forRuleNameInWebProcess(_wizardSaveLicenseKey.class),
        new ConstantTransition(sp_wizard_licenseUpdate_end),
        new ConstantTransition(sp_wizard_error)));


    fsmFacade.positionToStateVertex(sp_wizard_licenseUpdate_end);

    fsmFacade.addTransition( // Add a transition to stay in the current state.
      EventName_wizard_license_update_end,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      CurrentStateTransition.getSingleton());


    // sp_wizard_error is a path under sp_wizard, not under sp_wizard_licenseUpdate. This stay
    // transition is therefore attached to the installation wizard's error state.
    fsmFacade.positionToStateVertex(sp_wizard_error);

    fsmFacade.addTransition( // Add a transition to stay in the current state.
      EventName_wizard_license_update_end,
      EventParameters.voidParameters(),
      ValidationGuard.Void,
      CurrentStateTransition.getSingleton());
  }
}
