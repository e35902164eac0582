package com.valbenia.manager.core.script;

import com.onwbp.base.text.UserMessage;
import com.valbenia.dsl.parser.ParserError;

/** The validation entry for scripts. */
public final class ValidationEntry
{
    private final ParserError parserError;
    private final UserMessage message;

    /** Creates a new validation entry for a {@link ParserError}. */
    public ValidationEntry(ParserError aParserError)
    {
        parserError = aParserError;
        // An entry made from a parser error has no message of its own; getMessage falls back to
        // the parser error's message.
        message = null;
    }

    /** Creates a new validation entry for a {@link UserMessage}. */
    public ValidationEntry(UserMessage aMessage)
    {
        parserError = null;
        message = aMessage;
    }

    /** Returns <code>true</code> if this entry is a parser error. */
    public boolean isParserError()
    {
        return parserError != null;
    }

    /** Returns <code>true</code> if this entry is an error. */
    public boolean isError()
    {
        // Entries without a message, such as parser errors, always count as errors.
        return message == null || message.isError();
    }

    /** Returns the associated parser error, if any. */
    public ParserError getParserError()
    {
        return parserError;
    }

    /** Returns the message of this validation entry. */
    public UserMessage getMessage()
    {
        if (message == null && isParserError())
        {
            return parserError.getMessage();
        }

        return message;
    }
}
