package com.valbenia.manager.wizard.component;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.wizard.context.WizardConstants;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

/**
 * The Class WizardCheckUserPwdIfLogin. Check that user password is set if a user login is defined.
 */
public final class WizardCheckUserPwdIfLogin
  implements Constraint<String>, ConstraintOnNull
{
  
  @Override
  public void setup(ConstraintContext aContext)
  {
  
  }

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext aContext)
    throws InvalidSchemaException
  {
    return null;
  }

  @Override
  public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
    throws InvalidSchemaException
  {
   
  }

	/**
	 * Runs only because the user password node sets check-null-input, so it fires when the
	 * password is null; a non-null password is never checked here.
	 */
	@Override
	public void checkNull(ValueContextForValidation aValidationContext) throws InvalidSchemaException {
		String userLogin = (String) aValidationContext.getValue(WizardConstants._userLoginPath);
		// A login of only spaces counts as absent, matching how metaSet stores such a login as
		// null; otherwise the password becomes mandatory.
		if ((userLogin == null)||(userLogin.trim().length()==0)) {
			// OK no message to add
		} else {
			// If userLogin is set then userPwd is mandatory
			aValidationContext.addMessage(((TNode) aValidationContext.getNode()).getMandatoryUserMessage());
		}		
		
	}
}// end WizardCheckUserPwdIfLogin
