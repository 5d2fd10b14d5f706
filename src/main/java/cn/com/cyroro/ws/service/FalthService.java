/*
 * Contract for assessment items, result calculation, reports, patients and login-user accounts.
 * Every method ends with the namespace, method name and url that a SOAP call needs, as in
 * BaseService, and every one declares Exception.
 */
package cn.com.cyroro.ws.service;

import com.cyroro.healthkits.entity.AssessItem;
import com.cyroro.healthkits.entity.AssessedData;
import cn.com.cyroro.ws.service.vo.falth.report.DefaultReport;
import cn.com.cyroro.ws.service.vo.falth.report.ReportMeta;
import cn.com.cyroro.ws.service.vo.falth.report.VertTizhiReport;
import cn.com.cyroro.ws.service.vo.falth.user.LoginUser;
import cn.com.cyroro.ws.service.vo.falth.user.NewLoginUser;
import cn.com.cyroro.ws.service.vo.falth.user.Patient;

import java.util.List;

public interface FalthService {
	List<AssessItem> getDefaultItems(String namespace, String method,String url) throws Exception;

	List<AssessItem> getProductsByGroupId(String masterProductId,String namespace,
			String method, String url) throws Exception;

	List<AssessItem>  getDefaultItemsAndVegetables(String namespace,String method,String url) throws Exception;

	/**
	 * Takes the assessed answers as an array plus a template id and returns a String; the report
	 * getters below look reports up by a reportId string.
	 */
	String calculateResult (AssessedData[] assessedDatas,String templateId,String namespace,String method,String url) throws Exception;
	
	VertTizhiReport getVertTizhiReport(String reportId,String namespace,String method,String url) throws Exception;

	DefaultReport getDefaultReport(String reportId,String namespace,String method,String url) throws Exception;

	boolean addPatient(Patient patient,String namespace,String method,String url) throws Exception;
 
	List<Patient> searchPatient (String keyWord,String namespace,String method,String url) throws Exception;

	/**
	 * Limit comes before offset, as in getReportMetaByOffset; both are ints, so swapping them is
	 * not caught by the compiler.
	 */
	List<Patient> getPatientByOffset (String userId,int limit,int offset,String namespace,String method,String url) throws Exception;

	String logout(LoginUser loginUser,String namespace,String method,String url) throws Exception;

	List<ReportMeta> getReportMetaByOffset(String patientId,int limit,int offset,String namespace,String method,String url) throws Exception;

	/**
	 * Login and logout both take a LoginUser and return a String; new accounts go through
	 * registerLoginUser with a NewLoginUser instead.
	 */
	String login(LoginUser loginUser,String namespace,String method,String url) throws Exception;

	String registerLoginUser(NewLoginUser loginUser,String namespace,String method,String url) throws Exception;

}
