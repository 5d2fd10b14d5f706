/*
 * Exercises the SOAP client classes against a local server started once for the whole class, with
 * SoapService routes registered on it. Most tests create a uniquely named account and log in, so
 * that WSUtils holds the session id as shared static state. They then call operations that need
 * that session, each call passing the namespace, the operation name and the endpoint URL built by
 * url(). Because that state is static, the no-session check clears it first.
 */
package cn.com.cyroro.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cn.com.cyroro.ws.exception.UnLoginException;
import cn.com.cyroro.ws.exception.WebServiceException;
import cn.com.cyroro.ws.service.BaseServiceImpl;
import cn.com.cyroro.ws.service.CommonsServiceImpl;
import cn.com.cyroro.ws.service.FalthServiceImpl;
import cn.com.cyroro.ws.service.FollowServiceImpl;
import cn.com.cyroro.ws.service.UserInfoServiceImpl;
import cn.com.cyroro.ws.service.YToneServiceImpl;
import cn.com.cyroro.ws.service.vo.ChildUser;
import cn.com.cyroro.ws.service.vo.Page;
import cn.com.cyroro.ws.service.vo.User;
import cn.com.cyroro.ws.service.vo.data.AbstractData;
import cn.com.cyroro.ws.service.vo.data.XikeReport;
import cn.com.cyroro.ws.service.vo.falth.user.Patient;
import cn.com.cyroro.ws.util.DataType;
import cn.com.cyroro.ws.util.JSONUtil;
import cn.com.cyroro.ws.util.WSUtils;

import com.cyroro.healthkits.entity.AssessItem;
import com.cyroro.healthkits.entity.AssessedData;
import com.cyroro.healthkits.entity.FingerSample;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SoapService;
import standin.StandInServer;

/** Each client against the SOAP stand-in on loopback: login, then an operation that needs the session. */
public class SoapClientsTest {
	/**
	 * Namespace passed with the operation name and endpoint URL on every client call.
	 */
	private static final String NS = "http://api.service.health.company.example/";
	private static StandInServer server;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port; url() then reports the real address.
		server = StandInServer.start(0);
		SoapService.register(server);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static String url(String service) {
		// For "Base", this yields the server's base URL followed by services/ws/soap/BaseService.
		return server.url() + "services/ws/soap/" + service + "Service";
	}

	/** A new account, logged in through BaseService. */
	private static User login() throws Exception {
		// The nanoTime suffix keeps each account new, because the server and its users live for
		// the whole class.
		String name = "user" + System.nanoTime();
		SoapService.addUser(name, "pw");
		User user = new BaseServiceImpl().login(name, "pw", 1, NS, "login", url("Base"));
		// login must leave the returned session id in WSUtils, where later calls pick it up.
		assertEquals(user.getSessionId(), WSUtils.getSessionId());
		return user;
	}

	@Test
	public void baseUploadsPagesAndReadsData() throws Exception {
		BaseServiceImpl base = new BaseServiceImpl();
		login();
		XikeReport report = new XikeReport();
		report.setModes(new String[] {"糖尿病", "高血压"});
		// the class-name form of the type and the bare one name the same data (survey D 3.8)
		String id = base.uploadData(JSONUtil.toJSONString(report), DataType.XikeReport.toString(), NS, "uploadData", url("Base"));
		// A fresh account with a single upload must give exactly one page when 10 are shown per
		// page.
		Page<AbstractData> page = base.getPaginationData(1, 10, "XikeReport", NS, "getPaginationData", url("Base"));
		assertEquals(1, page.getTotalPages());
		XikeReport got = (XikeReport) page.getResultList().get(0);
		assertEquals(id, got.get_id());
		// The modes array must survive the JSON upload and the typed download element for element.
		assertArrayEquals(report.getModes(), got.getModes());
		assertEquals(id, base.getData(id, DataType.XikeReport.toString(), NS, "getData", url("Base")).get_id());
		base.logout(NS, "logout", url("Base"));
		// Logout has to clear the stored session id, not only end the session on the server.
		assertNull(WSUtils.getSessionId());
	}

	@Test
	public void falthAssessesAndReports() throws Exception {
		FalthServiceImpl falth = new FalthServiceImpl();
		User user = login();
		// A uniquely named item is added to the default set first, so getDefaultItems has at least
		// one item to assess.
		SoapService.addItem("default", 1, "item-" + System.nanoTime(), "s1");
		List<AssessItem> items = falth.getDefaultItems(NS, "getDefaultItems", url("Falth"));
		AssessedData data = new AssessedData();
		data.setItemid(items.get(0).getItemid());
		FingerSample sample = new FingerSample();
		sample.setOne(10);
		// Fingers two to four stay at zero; the report for this one sample is expected to score
		// 10.0.
		sample.setFive(40);
		data.setSamples(new FingerSample[] {sample});
		String rid = falth.calculateResult(new AssessedData[] {data}, user.getUserId(), NS, "calculateResult", url("Falth"));
		assertEquals(10.0, falth.getDefaultReport(rid, NS, "getDefaultReport", url("Falth")).getScore(), 1e-9);
		// The first report meta listed for the user must be the record calculated just above.
		assertEquals(rid, falth.getReportMetaByOffset(user.getUserId(), 10, 0, NS, "getReportMetaByOffset", url("Falth")).get(0).getRecordid());
	}

	@Test
	public void followFindsTheUsersPatients() throws Exception {
		User user = login();
		Patient patient = new Patient();
		patient.setUserid(user.getUserId());
		patient.setName("小明");
		assertTrue(new FalthServiceImpl().addPatient(patient, NS, "addPatient", url("Falth")));
		// There are two Patient classes: the Falth one is added, and the vo one is returned by
		// Follow, hence the full name here.
		List<cn.com.cyroro.ws.service.vo.Patient> found = new FollowServiceImpl().findPatients(NS, "findPatients", url("Follow"));
		assertEquals(1, found.size());
		assertEquals("小明", found.get(0).getName());
	}

	@Test
	public void userInfoListsTheChildrenCreated() throws Exception {
		UserInfoServiceImpl userInfo = new UserInfoServiceImpl();
		login();
		// The returned id must match the one child listed for the logged-in account.
		String id = userInfo.createChildrenAccount("小红", 5, false, "kiosk", NS, "createChildrenAccount", url("UserInfo"));
		List<ChildUser> children = userInfo.listChildrenAccounts(NS, "listChildrenAccounts", url("UserInfo"));
		assertEquals(1, children.size());
		assertEquals(id, children.get(0).getId());
		assertEquals("小红", children.get(0).getName());
	}

	@Test
	public void yToneLogsInAndListsUsers() throws Exception {
		YToneServiceImpl ytone = new YToneServiceImpl();
		String name = "ytone" + System.nanoTime();
		// addUser returns the new user's id, which is compared with what listUsers reports.
		String userId = SoapService.addUser(name, "pw");
		User user = ytone.login(name, "pw", NS, "login", url("YTone"));
		assertEquals(user.getSessionId(), WSUtils.getSessionId());
		// Filtering by the unique name has to return just that one user.
		List<User> users = ytone.listUsers(1, 10, name, NS, "listUsers", url("YTone"));
		assertEquals(1, users.size());
		assertEquals(userId, users.get(0).getUserId());
	}

	@Test
	public void commonsLoginFillsTheUserAndLogoutEndsTheSession() throws Exception {
		CommonsServiceImpl commons = new CommonsServiceImpl();
		String name = "commons" + System.nanoTime();
		String userId = SoapService.addUser(name, "pw");
		// a refused login gives no user
		assertNull(commons.login(name, "bad", NS, "login", url("Commons")));
		User user = commons.login(name, "pw", NS, "login", url("Commons"));
		assertEquals(name, user.getUsername());
		assertEquals(userId, user.getUserId());
		// The session from the Commons login is put into WSUtils by hand so that the BaseService
		// call sends it.
		WSUtils.setSessionId(user.getSessionId());
		assertTrue(new BaseServiceImpl().isAuthenticated(NS, "isAuthenticated", url("Base")));
		commons.logout(user.getSessionId(), NS, "logout", url("Commons"));
		// After logout the same session id is refused, which the client reports as
		// UnLoginException.
		assertThrows(UnLoginException.class, () -> new BaseServiceImpl().isAuthenticated(NS, "isAuthenticated", url("Base")));
	}

	@Test
	public void failuresBecomeTheServiceExceptions() throws Exception {
		BaseServiceImpl base = new BaseServiceImpl();
		// WSUtils is static, so any session left by an earlier test is removed before the
		// no-session case is checked.
		WSUtils.clearSessionId();
		// code 0: no session header
		assertThrows(UnLoginException.class, () -> base.isAuthenticated(NS, "isAuthenticated", url("Base")));
		// code 490: refused login
		assertThrows(WebServiceException.class, () -> base.login("nobody", "x", 1, NS, "login", url("Base")));
		// Logging in here keeps the two failures below from being session errors.
		login();
		// a SOAP Fault (an operation the endpoint lacks) and an HTTP 404
		assertThrows(WebServiceException.class, () -> new FalthServiceImpl().getDefaultItems(NS, "getDefaultItems", url("Follow")));
		assertThrows(WebServiceException.class, () -> base.isAuthenticated(NS, "isAuthenticated", url("Nothing")));
	}

	@Test
	public void mainsRunAgainstTheStandIn() throws Exception {
		// The accounts are added before the mains run; the checks after them expect the demo
		// user's changed address and one patient for "10000".
		SoapService.addUser("demo_user", "<password>");
		SoapService.addUser("test1", "10000");
		// ws.server is set only while the mains run and is cleared in finally even if one of them
		// throws, so no later test sees it.
		System.setProperty("ws.server", server.url() + "services");
		try {
			BaseServiceImpl.main(new String[0]);
			FalthServiceImpl.main(new String[0]);
			FollowServiceImpl.main(new String[0]);
			UserInfoServiceImpl.main(new String[0]);
			YToneServiceImpl.main(new String[0]);
		} finally {
			System.clearProperty("ws.server");
		}
		User demo = new BaseServiceImpl().login("demo_user", "<password>", 1, NS, "login", url("Base"));
		assertEquals("修改后的地址", demo.getAddress());
		assertEquals(1, new FalthServiceImpl().getPatientByOffset("10000", 10, 0, NS, "getPatientByOffset", url("Falth")).size());
	}
}
