/*
 * Turns parser errors found in one script into editor validation items. The script is split into
 * lines once, in the constructor, so that each error's message can show the offending line. Below
 * that line a second line places a caret at the error column, with the message next to it.
 * Whitespace runs are collapsed, and the caret column is counted on the collapsed text.
 */
package com.valbenia.manager.scripteditor.grammar;

import com.onwbp.base.text.Severity;
import com.valbenia.dsl.parser.ParserError;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Builds validation items from parser errors, with a message pointing at the error position.
 */
public final class ScriptValidationItemFactory {

  private static final Pattern SPACE_PATTERN = Pattern.compile("\\s+");

  private final String[] lines;
  private final Locale messageLocale;

  public ScriptValidationItemFactory(String aScript,
      Locale aMessageLocale) {
    super();
    this.lines = aScript.split("\n");
    this.messageLocale = aMessageLocale;
  }

  public ScriptValidationItem create(ParserError anError) {
    // The parser line is 1-based and is shifted to a 0-based index. The column is passed through
    // unchanged.
    return new ScriptValidationItem(anError.getLine() - 1, anError.getPosInLine(),
        buildMessage(anError), Severity.ERROR);
  }

  private String buildMessage(ParserError anError) {
    String message = anError.getMessage().formatMessage(messageLocale);
    int lineIndex = anError.getLine() - 1;
    // When the error lies outside the split lines or past the end of its line, the plain message
    // is returned without the marker lines.
    if (lineIndex < 0 || lineIndex >= lines.length) {
      return message;
    }
    String line = lines[lineIndex];
    int posInLine = anError.getPosInLine();
    if (posInLine < 0 || posInLine >= line.length()) {
      return message;
    }

    // Runs of whitespace before the error become single spaces, and one leading space is dropped.
    // This makes startLine's length the caret column on the collapsed line: "x =  foo(" with the
    // error at 5 gives "x = " and column 4.
    String startLine =
        SPACE_PATTERN.matcher(line.substring(0, posInLine)).replaceAll(
            " ");
    if (startLine.length() > 0 && startLine.charAt(0) == ' ') {
      startLine = startLine.substring(1);
    }

    StringBuilder sb = new StringBuilder();
    sb.append(startLine).append(
        SPACE_PATTERN.matcher(line.substring(posInLine)).replaceAll(
            " ")).append('\n');
    // Long prefixes put the message to the left of the caret. With a prefix of length 20 and the
    // message "oops", 14 spaces are written, then "Oops--^", which puts the ^ at column 20.
    // Otherwise the caret comes first: with the prefix "x = ", 4 spaces are followed by "^--" and
    // the message.
    if (message.length() + 4 < startLine.length()) {
      // Write the message before the error point
      int len = startLine.length() - message.length() - 2;
      for (int i = 0; i < len; i++) {
        sb.append(' ');
      }

      sb.append(message.substring(0, 1).toUpperCase()).append(message.substring(1));
      sb.append("--^");
    } else {
      // Write the message after the error point
      int len = startLine.length();
      for (int i = 0; i < len; i++) {
        sb.append(' ');
      }

      sb.append("^--").append(message.substring(0, 1).toUpperCase()).append(
          message.substring(1));
    }

    return sb.toString();
  }
}
