/*
 * Turns an install error code or a Status into a Play services ApiException. The int constructor
 * builds the Status message with buildMessage before it checks the code, because the super call
 * must come first. A code of 0 therefore still formats a message and then throws
 * IllegalArgumentException.
 */
package install.error;

import app.util.Utils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

import errorcodes.ErrorMaps;

/**
 * 功能：安装错误异常
 * <p>
 * 描述：表示应用安装过程中发生的错误
 */
public final class InstallErrorException extends ApiException {

  public InstallErrorException(int errorCode) {
    super(new Status(errorCode, buildMessage(errorCode)));
    if (errorCode == 0) {
      throw new IllegalArgumentException("errorCode should not be 0.");
    }
  }

  public InstallErrorException(Status status) {
    super(status);
  }

  // 构建安装错误消息
  private static String buildMessage(int errorCode) {
    Locale locale = Locale.getDefault();
    Integer errorCodeInteger = errorCode;

    String docLink = "";

    // Text is added only when the code is in both maps. Otherwise the message ends after the
    // colon; for example, code 7 gives "Install Error(7): ".
    if (ErrorMaps.messages.containsKey(errorCodeInteger)
        && ErrorMaps.docLinks.containsKey(errorCodeInteger)) {

      final String reason = (String) ErrorMaps.messages.get(errorCodeInteger);
      final String docLinkSuffix = (String) ErrorMaps.docLinks.get(errorCodeInteger);

      docLink = Utils.concat4(
              reason,
              " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#",
              docLinkSuffix,
              ")");
    }
    return String
        .format(locale, "Install Error(%d): %s", errorCodeInteger, docLink);
  }
}
