/*
 * Shows the privacy policy as scrollable HTML text, with the app name from LibraryInit at the
 * start of the first paragraph. The view is inflated and filled in once, then kept in a field, so
 * every later onCreateView on the same fragment instance returns that same view with its text
 * already set.
 */
package com.peltero.aitrans.activity.privacy;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.peltero.aitrans.R;
import com.peltero.library.LibraryInit;

/**
 * 用户隐私政策
 */
public class PrivacyFragment2 extends Fragment {

    /**
     * Holds the inflated layout across onCreateView calls; while it is null, the next call builds
     * the whole view.
     */
    private View view = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and sets the text; after that the cached view is returned
        // as it is.
        if (view == null) {
            // Passing the container with false lets the layout take the container's layout params
            // without being attached, because the fragment manager attaches the returned view
            // itself.
            view = inflater.inflate(R.layout.view_privacy2, container, false);
            TextView tvPrivacy = view.findViewById(R.id.tv_privacy);
            String app = LibraryInit.getInstance().getAppName();
            // The leading tabs indent each paragraph and each <br> ends a line; the flag sets how
            // block-level elements are separated when the HTML is parsed.
            tvPrivacy.setText(HtmlCompat.fromHtml("" +
                    "\t\t\t\t" + app + "（以下简称“本应用”）重视您的隐私。本政策说明本应用收集哪些信息、如何使用，以及您享有的权利。<br>" +
                    "\t\t\t\t一、我们收集的信息<br>" +
                    "\t\t\t\t1. 设备标识：本应用集成友盟+SDK，在您同意本政策后，友盟+SDK会收集设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息等）及OAID，用于唯一标识设备和统计分析。" +
                    "本应用用该标识（无法获取时用随机生成的编号）作为您的用户编号，在翻译服务器上区分您的文档，无需注册账号。友盟隐私权政策：https://www.umeng.com/page/policy<br>" +
                    "\t\t\t\t2. 您选择翻译的文档：点击“开始翻译”后，文档的文件名、内容以及原文和译文语言会发送到我们的翻译服务器，仅用于完成翻译。" +
                    "译文保存在服务器上，供您查看、下载和分享，您可以在“已翻译文档”中删除。<br>" +
                    "\t\t\t\t二、权限说明<br>" +
                    "\t\t\t\t存储权限：仅在您下载译文时申请，用于把译文保存到手机的“文档”目录。您可以拒绝，拒绝后无法下载，但不影响其他功能。<br>" +
                    "\t\t\t\t三、信息共享<br>" +
                    "\t\t\t\t除上述友盟+SDK外，未经您同意，我们不会向任何第三方提供您的信息和文档，法律法规另有规定的除外。<br>" +
                    "\t\t\t\t四、您的权利<br>" +
                    "\t\t\t\t您可以在“已翻译文档”中删除自己的文档，也可以在“我的”页面撤回对本政策的同意；撤回后，下次启动时本应用会重新征求您的同意，同意前不会启动友盟+SDK。<br>" +
                    "\t\t\t\t五、政策更新<br>" +
                    "\t\t\t\t本政策如有变更，我们会在应用内提示；您继续使用即表示同意更新后的政策。<br>", HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
            // The scrolling movement method lets the TextView scroll its own text when the text is
            // taller than the view.
            tvPrivacy.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        return view;
    }
}
