/*
 * Shows a non-cancellable privacy consent dialog that steps through three screens kept in uiType:
 * the agreement text with two tappable document titles, a refusal notice, and a last confirmation.
 * Each button tap changes uiType and calls resetUi(), which rewrites the title, the body and both
 * button labels for that screen. Agreeing stores the consent flag in the shared app setting, saves
 * it through SharedPreferencesUtil, dismisses the dialog and calls the listener passed to
 * showDialog(). Refusing on the last screen finishes the host activity instead.
 */
package com.peltero.aitrans.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peltero.library.R;
import com.peltero.aitrans.App;
import com.peltero.aitrans.activity.privacy.PrivacyActivity;
import com.peltero.library.AppSetting;
import com.peltero.library.LibraryInit;
import com.peltero.library.ui.BaseDialogFragment;
import com.peltero.library.util.SharedPreferencesUtil;

public class PrivacyDialogFragment extends BaseDialogFragment {
    private TextView cancelBtn;
    private TextView okBtn;
    private TextView content;
    private TextView titleView;
    /**
     * Set only through setData(). It is not saved with the fragment, so a fragment restored by the
     * system has no listener until showDialog() is called again.
     */
    private View.OnClickListener clickListener;
    /**
     * Starts at 0, the agreement screen, on each new instance.
     */
    private int uiType;

    public static void showDialog(final FragmentActivity activity, final View.OnClickListener clickListener) {
        // A dialog restored with a recreated activity takes the new listener instead of a second
        // dialog being shown.
        Fragment restored = activity.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        if (restored instanceof PrivacyDialogFragment) {
            ((PrivacyDialogFragment) restored).setData(clickListener);
            return;
        }
        PrivacyDialogFragment dialogFragment = new PrivacyDialogFragment();
        dialogFragment.setData(clickListener);
        dialogFragment.show(activity.getSupportFragmentManager(), "PrivacyDialogFragment");
    }

    private void setData(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.commonDialogStyle);
        // Back presses and outside taps cannot close the dialog, so the buttons are the only way
        // out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(com.peltero.library.R.layout.dialog_privacy, container, false);
        titleView = root.findViewById(com.peltero.aitrans.R.id.title);
        cancelBtn = root.findViewById(com.peltero.library.R.id.btn_cancel);
        okBtn = root.findViewById(com.peltero.library.R.id.btn_right);
        content = root.findViewById(com.peltero.library.R.id.content);
        // LinkMovementMethod routes taps on the clickable spans to their onClick. The transparent
        // highlight hides the colored block that would otherwise mark a tapped span.
        content.setHighlightColor(Color.TRANSPARENT);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing walks forward: 0 goes to 1, 1 goes to 2, and a refusal on screen 2
                // closes the host activity.
                if (uiType == 0 || uiType == 1) {
                    uiType++;
                    resetUi();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the agreement screen records consent. The two later screens send the user
                // back to it, and both label this button to view the agreement.
                if (uiType == 0) {
                    xieyi(true);
                } else if (uiType == 1 || uiType == 2) {
                    uiType = 0;
                    resetUi();
                }
            }
        });
        // Fills the views for the current uiType before the view is returned, so the first frame
        // already shows screen 0.
        resetUi();
        return root;
    }

    // uiType: 0 = agreement text, 1 = refusal notice, 2 = final confirmation before quitting
    private void resetUi() {
        SpannableStringBuilder text;
        String rightText = "同意";
        String cancelText = "拒绝";
        String title = "";
        // Any value outside 0 to 2 falls back to the agreement screen.
        switch (uiType) {
            case 0:
                text = getAgreementText();
                title = getString(com.peltero.library.R.string.pppp);
                rightText = "同意";
                cancelText = "拒绝";
                break;
            case 1:
                text = new SpannableStringBuilder();
                String neirong = "若您不同意本隐私权政策，很遗憾我们将无法为您提供服务。";
                text.append(neirong);
                rightText = "查看协议";
                cancelText = "拒绝";
                title = "您需要同意本隐私权政策\n才能继续使用";
                break;
            case 2:
                // The body here is just a line break, so the title carries the message.
                text = new SpannableStringBuilder("\n");
                rightText = "查看协议";
                cancelText = "放弃使用";
                title = "亲，要不要再想想？";
                break;
            default:
                text = getAgreementText();
                title = getString(com.peltero.library.R.string.pppp);
                rightText = "同意";
                cancelText = "拒绝";
                break;
        }
        okBtn.setText(rightText);
        cancelBtn.setText(cancelText);
        content.setText(text);
        // The agreement text is long and may have been scrolled. Resetting the scroll keeps a
        // shorter screen's text from opening at an old offset.
        content.scrollTo(0, 0);
        titleView.setText(title);
    }

    /**
     * The flag is written to the shared setting object and persisted before the dialog is
     * dismissed. The listener then runs with null as its view argument, so it must not rely on
     * that argument.
     */
    private void xieyi(final boolean agree) {
        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
        appSetting.setUserAgreement(agree);
        SharedPreferencesUtil.saveAppSetting(getActivity(), appSetting);
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(null);
        }
    }

    private SpannableStringBuilder getAgreementText() {
        String s1neirong = "》";
        // Each title is the app name plus a fixed suffix wrapped in the bracket pair, so the spans
        // below can cover each whole title.
        String s1 = "《" + getResources().getString(com.peltero.aitrans.R.string.app_name) + "用户许可授权协议" + s1neirong;
        String s2neirong = "》";
        String s2 = "《" + getResources().getString(com.peltero.aitrans.R.string.app_name) + "用户隐私政策" + s2neirong;
        String miaoshu = "\t\t感谢您的信任下载并使用" + getResources().getString(com.peltero.aitrans.R.string.app_name) + " APP。\n";
        String miaoshu1 = "\t\t我们为了更好的保护您的隐私和个人信息安全，根据国家相关法律规定和标准制定了";
        String yuedu = "和";
        String yuedu1 = "，请您在使用前仔细阅读并了解。\n";
        String miaoshu2 = "\t\t我们深知个人信息对您的重要性，一直采取严格的安全保护措施来保障您的个人信息安全。未经您的授权，绝不会向任何第三方提供您的信息。";
        String miaoshu3 = "\n\t\t我们的产品集成友盟+SDK及推送通道SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息等）用于唯一标识设备，以提供统计分析服务或向用户设备推送消息。友盟隐私权政策链接：https://www.umeng.com/page/policy";
        String miaoshu4 = "\n\t\t在您使用本APP时，我们还需要您授权以下权限：" +
                "\n\t\t存储权限:用于应用数据的保存";
        String miaoshu5 = "\n\t\t未经您同意，我们不会从第三方处获取、共享或向其提供您的信息。" +
                "\n\t\t您也可以查询、更正您的个人信息，我们也提供账户注销的渠道。" +
                "\n\t\t若您同意上述用户许可授权协议和隐私保护政策，请点击“同意”并开始使用我们的产品和服务。" +
                "\n\t\t我们必会竭尽全力保护您的隐私和信息安全。";
        SpannableStringBuilder neirong = new SpannableStringBuilder();
        neirong.append(miaoshu);
        neirong.append(miaoshu1);


        // Each span runs from 0 to the string's length, which makes the entire bracketed title
        // clickable and draws it underlined in the title color.
        SpannableString ss1 = new SpannableString(s1);
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(App.getInstance(), com.peltero.library.R.color.title_background_color));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // PrivacyActivity is started with 0 for the first title, and the second title
                // passes 1.
                PrivacyActivity.start(getContext(), 0);
            }
        }, 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        neirong.append(ss1);
        neirong.append(yuedu);
        SpannableString ss2 = new SpannableString(s2);
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(App.getInstance(), com.peltero.library.R.color.title_background_color));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {

                PrivacyActivity.start(getContext(), 1);
            }
        }, 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        neirong.append(ss2);
        // Fixed paragraphs follow the two links, so only the titles respond to taps.
        neirong.append(yuedu1);
        neirong.append(miaoshu2);
        neirong.append(miaoshu3);
        neirong.append(miaoshu4);
        neirong.append(miaoshu5);

        return neirong;
    }
}
