/*
 * Read-only response listing sub-users, each with a nickname, description, avatar and verified
 * flag.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 二级会员列表
 */
public class SubUsersResult extends BaseResult {
    List<Users> users;

    public List<Users> getUsers() {
        return users;
    }

    public static class Users extends BaseSerializable {
        String nickName;
        String description;
        String headImage;
        int verifiedAccount;

        public String getNickName() {
            return nickName;
        }

        public String getDescription() {
            return description;
        }

        public String getHeadImage() {
            return headImage;
        }

        /**
         * This getter uses a capital V, unlike getverifiedAccount in the other results, so a
         * reflective lookup for getverifiedAccount will not find it here.
         */
        public int getVerifiedAccount() {
            return verifiedAccount;
        }
    }
}
