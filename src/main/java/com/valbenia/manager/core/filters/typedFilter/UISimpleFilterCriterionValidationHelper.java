/*
 * Reads the parts of a simple filter criterion from request parameters, parses them, and stores
 * the results as new values in the request's value context for each path, adding user errors when
 * input is missing or invalid. The value methods share one pattern. They clear the value when the
 * operator takes no right part, and they read the widget's parameter. They require a value unless
 * the incoming event is the apply-wait event, and then parse it with the node's format or build a
 * date. Criterion editors call prevalidateOperator first and pass the operator it returns to the
 * value method for the bound path.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.base.misc.DateUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.ConversionException;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.OFormat;
import com.onwbp.base.text.OGenericDatePatternField;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.fsm.EventInstance;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.dynamictyping.typedfilter.UISimpleFilterCriterionHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class UISimpleFilterCriterionValidationHelper {
	
	/**
	 * Writes the submitted operator into the value context and returns it. If the parameter is
	 * absent it returns null and leaves the context unchanged, so callers skip validating the
	 * bound.
	 */
	public static String prevalidateOperator(Path aPath, UIRequestContext aRequest) {
		ValueContextForInputValidation valueContext = aRequest.getValueContext(aPath);
		String value = aRequest.getOptionalRequestParameterValue(UISimpleFilterCriterionHelper.getParameterName(aRequest, aPath).getName());
		if (value != null) {
			valueContext.setNewValue(value);
			return value;
		}
		return null;
	}
	


	/**
	 * Parses each submitted value with the enum node's format and stores them all as one list.
	 * With no values it stores an empty list, and when saving it also flags the list as empty.
	 */
	public static void prevalidateEnumValue(Path aPath, UIRequestContext aRequest) {
		UIBuilder builder = UIContextBridge.getBuilder(aRequest);
		EventInstance incomingEvent = builder.getIncomingEvent();
		ValueContextForInputValidation enumValueContext = aRequest.getValueContext(aPath);
		
		String[] values = aRequest.getOptionalRequestParameterValues(UISimpleFilterCriterionHelper.getParameterNameForWidget(aRequest, aPath).getName());
		if (values != null && values.length > 0) {
			List<Object> criterionValues = new ArrayList<Object>();
			TNode enumNode = (TNode) aRequest.getNode(aPath);
			
			ValidationContext validationContext = UIContextBridge.getBuilder(aRequest).getValidationContext();
			
			OFormat aFormat = enumNode.lookupFormat(validationContext);
			for (int i = 0 ; i < values.length ; i++) {
				String aValue = values[i];
				Object formatedValue;
				try {
					formatedValue = aFormat.parse(aValue, enumNode, validationContext);
				} catch (ConversionException cEx) {
					// A single unparsable value abandons the whole list: the context keeps its
					// previous value, and no error is added here.
					return;
				}
				criterionValues.add(formatedValue);
			}
			
			enumValueContext.setNewValue(criterionValues);
			
		} else {
			enumValueContext.setNewValue(new ArrayList<Object>());
			if (isUserSavingFilter(incomingEvent)) {
				addCannotBeEmptyError(aRequest, enumValueContext);
			}
		}
	}
	
	
	
	/**
	 * Stores the bound parsed with the node's format, or null for operators without a right part.
	 */
	public static void prevalidateNumericBound(Path aPath, String currentOperator, UIRequestContext aRequest) {
		UIBuilder builder = UIContextBridge.getBuilder(aRequest);
		EventInstance incomingEvent = builder.getIncomingEvent();
		ValueContextForInputValidation boundValueContext = aRequest.getValueContext(aPath);
		
		// The operator takes no right part: no bound value.
		if (XPoAtomic.isNoRightPartOperatorXMLExpression(currentOperator)) {
			boundValueContext.setNewValue(null);
			return;
		}
		
		String numericValue = aRequest.getOptionalRequestParameterValue(UISimpleFilterCriterionHelper.getParameterNameForWidget(aRequest, aPath).getName());
		// A saved filter needs a value in the right part of the criterion.
		if (isUserSavingFilter(incomingEvent) && StringUtils.isEmpty(numericValue)) {
			addCannotBeEmptyError(aRequest, boundValueContext);
			return;
		}

		// When the parameter is absent and the empty check above did not return, the context keeps
		// its previous value.
		if (numericValue != null) {
			TNode numericNode = (TNode) aRequest.getNode(aPath);
			
			ValidationContext validationContext = builder.getValidationContext();
			
			OFormat aFormat = numericNode.lookupFormat(validationContext);
			try {
				Object formatedValue = aFormat.parse(numericValue, numericNode, validationContext);
				boundValueContext.setNewValue(formatedValue);
			} catch (ConversionException cEx) {
				// On a parse failure the previous value stays in place and only the
				// incorrect-numeric message is attached.
				DisplayPolicy dispayPolicy = UIContextBridge.getDisplayPolicy(aRequest);
				String errorIncorrectNumeric = dispayPolicy.formatUserMessage(EbxMessages.get_Filter_Ssf_Numeric_Label_IncorrectNumeric());
				boundValueContext.addError(errorIncorrectNumeric);
				return;
			}
		}
	}
	
	
		
	/**
	 * Stores the raw submitted string without parsing it; regex operators also get their pattern
	 * checked.
	 */
	public static void prevalidateStringValue(Path aPath, String currentOperator, UIRequestContext aRequest) {
		UIBuilder builder = UIContextBridge.getBuilder(aRequest);
		EventInstance incomingEvent = builder.getIncomingEvent();
		
		ValueContextForInputValidation valueContext = aRequest.getValueContext(aPath);

        // The operator takes no right part: no value.
		if (XPoAtomic.isNoRightPartOperatorXMLExpression(currentOperator)) {
			valueContext.setNewValue(null);
			return;
		}
		
		SchemaNode valueNode = aRequest.getNode(aPath);		    
		// The parameter name is built from the value node's path in the adaptation rather than
		// from aPath directly.
		String value = aRequest.getOptionalRequestParameterValue(UISimpleFilterCriterionHelper.getParameterNameForWidget(aRequest, valueNode.getPathInAdaptation()).getName());

		// A saved filter needs a non-empty value in the right part of the criterion; blanks count
		// as a value, as SimpleFilterStringCriterion searches for them.
		if (isUserSavingFilter(incomingEvent) && (value == null || value.isEmpty())) {
			addCannotBeEmptyError(aRequest, valueContext);
			return;
		}

		if (value != null) {
    		
			// The value is stored before the regex check, so an invalid pattern still becomes the
			// new value alongside its error.
			valueContext.setNewValue(value);
    			
			if (XPoAtomic.isRightPartRegexOperatorXMLExpression(currentOperator)) {
				if (!UISimpleFilterHelper.isValidRegex(value)) {
					DisplayPolicy dispayPolicy = UIContextBridge.getDisplayPolicy(aRequest);
					String errorIncorrectPattern = dispayPolicy.formatUserMessage(EbxMessages.get_Filter_Ssf_String_Label_IncorrectPattern());
					valueContext.addError(errorIncorrectPattern);
				}
			}
		}		
	}

	
	
	
	/**
	 * Reads the date as six separate parameters, one per day, month, year, hour, minute and second
	 * suffix. It then checks emptiness and field combinations, and stores a Date built from a
	 * Calendar. Each failing check adds one error and returns, so at most one message is attached
	 * per call.
	 */
	public static void prevalidateDateValue(Path aPath, String currentOperator, UIRequestContext aRequest) {
		UIBuilder builder = UIContextBridge.getBuilder(aRequest);
		EventInstance incomingEvent = builder.getIncomingEvent();

		ValueContextForInputValidation dateValueContext = aRequest.getValueContext(aPath);
		
		
		// The operator takes no right part: no date value.
		if (XPoAtomic.isNoRightPartOperatorXMLExpression(currentOperator)) {
			dateValueContext.setNewValue(null);
			return;
		}
		
        TNode dateNode = (TNode) aRequest.getNode(aPath);
        
		boolean isTypeDateTime = dateNode.getXsTypeName().equals(SchemaTypeName.XS_DATETIME);
		boolean isTypeDate = dateNode.getXsTypeName().equals(SchemaTypeName.XS_DATE);
		boolean isTypeTime = dateNode.getXsTypeName().equals(SchemaTypeName.XS_TIME);


		DisplayPolicy dispayPolicy = UIContextBridge.getDisplayPolicy(aRequest);
		String errorIncorrectDate = dispayPolicy.formatUserMessage(EbxMessages.get_Filter_Ssf_Datetime_Label_IncorrectDate());
		String errorIncorrectTime = dispayPolicy.formatUserMessage(EbxMessages.get_Filter_Ssf_Datetime_Label_IncorrectTime());
        
		String paramName = UISimpleFilterCriterionHelper.getParameterNameForWidget(aRequest, aPath).getName();
	    		    
	    String dayValue = aRequest.getOptionalRequestParameterValue(paramName+"_"+OGenericDatePatternField.SuffixDay);
	    String monthValue = aRequest.getOptionalRequestParameterValue(paramName+"_"+OGenericDatePatternField.SuffixMonth);
	    String yearValue = aRequest.getOptionalRequestParameterValue(paramName+"_"+OGenericDatePatternField.SuffixYear);
	    
	    String hourValue = aRequest.getOptionalRequestParameterValue(paramName+"_"+OGenericDatePatternField.SuffixHour);
	    String minuteValue = aRequest.getOptionalRequestParameterValue(paramName+"_"+OGenericDatePatternField.SuffixMinute);
	    String secondValue = aRequest.getOptionalRequestParameterValue(paramName+"_"+OGenericDatePatternField.SuffixSecond);
	    
	    
	    boolean isDayEmpty = StringUtils.isEmpty(dayValue);
	    boolean isMonthEmpty = StringUtils.isEmpty(monthValue);
	    boolean isYearEmpty = StringUtils.isEmpty(yearValue);
	    boolean isHourEmpty = StringUtils.isEmpty(hourValue);
	    boolean isMinuteEmpty = StringUtils.isEmpty(minuteValue);
	    boolean isSecondEmpty = StringUtils.isEmpty(secondValue);

	    boolean isDatePartEmpty = isDayEmpty && isMonthEmpty && isYearEmpty;
	    boolean isTimePartEmpty = isHourEmpty && isMinuteEmpty && isSecondEmpty;
	    
		// Outside saving, a bound left empty for the node's type is accepted silently: the method
		// returns without setting a value.
		if (!isUserSavingFilter(incomingEvent)) {
	        if (isTypeDate && isDatePartEmpty) {
	            return;
	        }
	        if (isTypeTime && isTimePartEmpty) {
	            return;
	        }
	        if (isTypeDateTime && isDatePartEmpty && isTimePartEmpty) {
	            return;
	        }
		}

	    // Example: day 12 with an empty month is invalid. Month 3 and year 2021 with no day is
	    // valid, because buildDate defaults the day to 1. For a datetime node with only the time
	    // filled in, the empty year makes this true.
	    boolean isInvalidDate = (!isDayEmpty && isMonthEmpty) || isYearEmpty;

	    
	    boolean dateTimeFieldIsEmpty = isTypeDateTime && isDatePartEmpty && isTimePartEmpty;
	    boolean dateFieldIsEmpty = isTypeDate && isDatePartEmpty;
	    boolean timeFieldIsEmpty = isTypeTime && isTimePartEmpty;
    	
	    // If all fields are empty.
		if (dateTimeFieldIsEmpty || dateFieldIsEmpty || timeFieldIsEmpty) {
			addCannotBeEmptyError(aRequest, dateValueContext);
			dateValueContext.setNewValue(null);
            return;
    	}
	    
	    // Day without month, or no year: error.
	    if (!isTypeTime && isInvalidDate) {
			dateValueContext.addError(errorIncorrectDate);
	        return;
	    }
	    	    
	    // Picks the time message for time nodes and the date message for date and datetime nodes.
	    String error = dateNode.getXsTypeName().equals(SchemaTypeName.XS_TIME) ? errorIncorrectTime : errorIncorrectDate;
	    
	    Calendar calendar = null;
	    try {
	    	// Integer.parseInt in buildDate throws NumberFormatException for non-numeric parts
	    	// such as "ab".
	    	calendar = UISimpleFilterCriterionValidationHelper.buildDate(isTypeTime, dayValue, monthValue, yearValue, hourValue, minuteValue, secondValue);
	    } catch (NumberFormatException nfEx) {
	    	dateValueContext.addError(error);
	    	return;
	    }	    

		// For date types buildDate turns leniency off, so getTimeInMillis throws
		// IllegalArgumentException on out-of-range fields. Example: day 31 with month 4 sets April
		// (index 3), which has 30 days, so it throws. Time nodes stay lenient, so hour 25 rolls
		// into the next day.
		try {
		    long longDate = calendar.getTimeInMillis();
            Date date = DateUtils.getDateOrNull(longDate);
			dateValueContext.setNewValue(date);
		} catch (IllegalArgumentException iaEx) {
			dateValueContext.addError(error);
		}
	}
	
	    
	/**
	 * Converts the string fields to a GregorianCalendar. Empty year, month, hour, minute and
	 * second become 0, and an empty day becomes 1. The month is shifted to the 0-based Calendar
	 * index. Example: year "2021", month "3", day "15" gives cal.set(2021, 2, 15, 0, 0, 0), which
	 * is 15 March 2021. Range errors surface only when the caller computes the time.
	 */
	public static Calendar buildDate(boolean isTypeTime, String dayValue, String monthValue, String yearValue, String hourValue, String minuteValue, String secondValue) {
	    int year = StringUtils.isEmpty(yearValue) ? 0 : Integer.parseInt(yearValue);
	    int month = StringUtils.isEmpty(monthValue) ? 0 : (Integer.parseInt(monthValue) - 1);
	    int day = StringUtils.isEmpty(dayValue) ? 1 : Integer.parseInt(dayValue);
	    
	    int hour = StringUtils.isEmpty(hourValue) ? 0 : Integer.parseInt(hourValue);
	    int minute = StringUtils.isEmpty(minuteValue) ? 0 : Integer.parseInt(minuteValue);
	    int second = StringUtils.isEmpty(secondValue) ? 0 : Integer.parseInt(secondValue);
	    
	    Calendar cal = new GregorianCalendar();
	    if (!isTypeTime) {
	        cal.setLenient(false);
	    }
	    cal.set(year, month, day, hour, minute, second);
	    
	    return cal;
	}
	
	
	
	
	/**
	 * Copies every submitted value into a new list, which is always stored, even when an error is
	 * also added. An absent parameter gives an empty list, which is an error only when saving.
	 */
	public static void prevalidateBooleanValue(Path aPath, UIRequestContext aRequest) {
		UIBuilder builder = UIContextBridge.getBuilder(aRequest);
		EventInstance incomingEvent = builder.getIncomingEvent();
		
		SchemaNode valueNode = aRequest.getNode(aPath);		    
		ValueContextForInputValidation valueContext = aRequest.getValueContext(aPath);
		
		String[] values = aRequest.getOptionalRequestParameterValues(UISimpleFilterCriterionHelper.getParameterNameForWidget(aRequest, valueNode.getPathInAdaptation()).getName());
		ArrayList<String> booleanValueList = new ArrayList<String>();
			    
		if (values != null) {
			for (int i = 0 ; i < values.length ; i++) {
				booleanValueList.add(values[i]);
			}
		} else {
			if (isUserSavingFilter(incomingEvent)) {
				// Cannot have empty as a boolean value.
				addCannotBeEmptyError(aRequest, valueContext);
			}
		}
		
		valueContext.setNewValue(booleanValueList);
	}
	
		
	
	// True unless the incoming event is the filter apply-wait event.
	protected static boolean isUserSavingFilter(EventInstance incomingEvent) {
		return !incomingEvent.getEventName().equals(FSMFilters.EVENTS.tableFilter_apply_wait);
	}
	
	
	
	/**
	 * Formats the generic cannot-be-empty message through the request's display policy and
	 * attaches it to the given context. The context's value is not changed here.
	 */
	protected static void addCannotBeEmptyError(UIRequestContext aRequest, ValueContextForInputValidation valueContext) {
		DisplayPolicy dispayPolicy = UIContextBridge.getDisplayPolicy(aRequest);
		String errorCannotBeEmpty = dispayPolicy.formatUserMessage(EbxMessages.get_Filter_Ssf_Generic_Label_CannotBeEmpty());
		valueContext.addError(errorCannotBeEmpty);
	}
}
