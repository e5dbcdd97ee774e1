// Stand-in for Minecraft's Text.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;

public class class_2561 {
    public final String content;
    public final boolean translatable;
    public class_124 formatting;

    private class_2561(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String text) { return new class_2561(text, false); }
    public static class_2561 method_43471(String key) { return new class_2561(key, true); }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    // item.<namespace>.<path> is looked up in assets/<namespace>/lang/en_us.json.
    public String getString() {
        if (!translatable) {
            return content;
        }
        // Rereads on every call the lang file named by the key's second segment, whereas Minecraft
        // looks keys up in its loaded language.
        try (Reader reader = new InputStreamReader(
                getClass().getResourceAsStream("/assets/" + content.split("\\.")[1] + "/lang/en_us.json"))) {
            return new JsonParser().parse(reader).getAsJsonObject().get(content).getAsString();
        } catch (Exception e) {
            return content;
        }
    }
}
