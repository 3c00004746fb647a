/*
 * Pretty-prints a log message as JSON with a four-space indent before passing it to
 * PrinterUtils.printConsole. A message that starts with an object or array brace is parsed whole.
 * Otherwise a message of the form "prefix**json" keeps the prefix on its own line above the
 * formatted JSON. Any parse failure is swallowed, and the message is printed as far as it got.
 */
package cn.melsavel.util.log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json打印
 */
public class JsonPrinter {

    private static final int JSON_INDENT = 4;

    public void printConsole(LogLevel level, String tagStr, String msg) {
        String message = msg;
        try {
            message = msg.trim();
            message = message.replace("\uFEFF", "");//去掉 \ufeff
            if (message.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(message);
                message = jsonObject.toString(JSON_INDENT);
            } else if (message.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(message);
                message = jsonArray.toString(JSON_INDENT);
            } else {
                // Splits on the literal "**". For example, "user**{\"a\":1}" gives two parts and
                // prints "user", then a newline, then the object indented by four spaces.
                // "a**b**c" gives three parts and is left as it is.
                String[] strings = message.split("\\*\\*");
                if (strings.length == 2) {
                    String json = strings[1].trim();
                    if (json.startsWith("{")) {
                        json = new JSONObject(json).toString(JSON_INDENT);
                    } else if (json.startsWith("[")) {
                        json = new JSONArray(json).toString(JSON_INDENT);
                    } else {
                        // When the part after "**" is not JSON, the whole message follows the
                        // prefix, so the prefix appears twice.
                        json = message;
                    }
                    message = strings[0] + "\n" + json;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrinterUtils.printConsole(level, tagStr, message);
    }
}
