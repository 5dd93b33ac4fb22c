/*
 * Holds one page from an HTMLPagesResponse: a title, its content and a status string, filled by
 * Gson. Only the content has a getter. All three fields take part in equals, hashCode and
 * toString.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HTMLPagesResponseData {
    @SerializedName(value = "page_title")
    private final String pageTitle;
    /**
     * Stored exactly as received; nothing here parses or escapes any markup it contains.
     */
    @SerializedName(value = "page_content")
    private final String pageContent;
    /**
     * A string here, while the enclosing HTMLPagesResponse keeps its status as an Integer.
     */
    @SerializedName(value = "status")
    private final String status;

    public HTMLPagesResponseData() {
        // Mask 7 sets bits 0 to 2, so all three fields start null.
        this(null, null, null, 7, null);
    }

    public HTMLPagesResponseData(String pageTitle, String pageContent, String status) {
        this.pageTitle = pageTitle;
        this.pageContent = pageContent;
        this.status = status;
    }

    public HTMLPagesResponseData(String pageTitle, String pageContent, String status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String) null : pageTitle, (mask & 2) != 0 ? (String) null : pageContent, (mask & 4) != 0 ? (String) null : status);
    }

    public final String getPageContent() {
        return this.pageContent;
    }

    /**
     * Returns true only for the same reference or another page whose title, content and status all
     * match, with two nulls counted as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HTMLPagesResponseData) {
                HTMLPagesResponseData hTMLPagesResponseData = (HTMLPagesResponseData) obj;
                if (Intrinsics.areEqual((Object) this.pageTitle, (Object) hTMLPagesResponseData.pageTitle) && Intrinsics.areEqual((Object) this.pageContent, (Object) hTMLPagesResponseData.pageContent) && Intrinsics.areEqual((Object) this.status, (Object) hTMLPagesResponseData.status)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * With pageTitle "a" and the rest null: 97 * 31 = 3007, then 3007 * 31 = 93217, plus 0 for
     * status gives 93217.
     */
    public int hashCode() {
        String str = this.pageTitle;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.pageContent;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.status;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    /**
     * Includes the full page content, so the output can be as long as the page itself.
     */
    public String toString() {
        return "HTMLPagesResponseData(pageTitle=" + this.pageTitle + ", pageContent=" + this.pageContent + ", status=" + this.status + ")";
    }
}
