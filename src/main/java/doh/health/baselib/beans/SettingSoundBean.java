/*
 * One selectable sound option with name, selection flag, url and localized description; the
 * constructors set only name and optionally selected.
 */
package doh.health.baselib.beans;

public class SettingSoundBean {
    public String name;
    public boolean selected;
    public String url;
    public StringLanguage desc;

    public SettingSoundBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public SettingSoundBean(String name) {
        this.name = name;
    }

    public SettingSoundBean() {

    }
}
