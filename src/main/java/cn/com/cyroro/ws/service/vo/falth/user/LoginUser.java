package cn.com.cyroro.ws.service.vo.falth.user;

import java.io.Serializable;

/**
 * The account FalthService.login and logout take; they are not implemented, so nothing reads it.
 */
public class LoginUser implements Serializable {
}
