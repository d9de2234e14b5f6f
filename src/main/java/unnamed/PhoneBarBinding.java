package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.AddressEditText;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBar;

/** Views of the phone address bar layout (view_phone_bar). */
public final class PhoneBarBinding {
    public final PhoneBar root;
    public final AddressEditText addressEdit;

    public PhoneBarBinding(PhoneBar root, AddressEditText addressEdit) {
        this.root = root;
        this.addressEdit = addressEdit;
    }
}
