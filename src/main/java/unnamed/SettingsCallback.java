package unnamed;

/** What the settings rows report to their owner. */
public interface SettingsCallback {
    /** An option of a choice was picked; position indexes its options. */
    void onOptionSelected(PreferenceKey key, int position);

    /** A switch row was clicked; checked is the state asked for. */
    void onSwitchChanged(SeekItem item, boolean checked);

    /** The row of a shortcut was clicked, to change its keys. */
    void onShortcutClicked(SettingTarget shortcut);

    void onLinkClicked(LinkItem item);

    void onNoticeClicked(NoticeItem item);

    /** A choice shown as its current value was clicked, to pick another option. */
    void onChoiceClicked(ChoiceItem item);

    /** A text field shown as its current value was clicked, to edit it. */
    void onTextFieldClicked(TextFieldItem item);

    /** A text was confirmed in the edit field of an action row. */
    void onTextEntered(PreferenceKey key, String text);
}
