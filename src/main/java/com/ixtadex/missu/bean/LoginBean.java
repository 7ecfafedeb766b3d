/*
 * Room entity of a saved login. account is the primary key, so each account has at most one row,
 * and the password is stored with it.
 */
package com.ixtadex.missu.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 保存的登录账号
 */
@Entity
public class LoginBean {
    @NonNull
    @PrimaryKey
    private String account;
    private String password;

    public LoginBean(@NonNull String account, String password) {
        this.account = account;
        this.password = password;
    }

    @NonNull
    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
