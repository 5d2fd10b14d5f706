/*
 * Reads and writes Question rows through an ORMLite DAO that the constructor builds from the
 * shared DatabaseHelper. Each query method builds a fresh QueryBuilder, joins eq/ne/isNull tests
 * with and() and runs it. The result comes back as a list, a count taken from the list size, the
 * first row, or a formatted date from the newest row. Most queries filter on answerType (0 or 1),
 * and the list and count queries also drop rows whose isDeleteQuestion is 1. SQL errors are
 * printed rather than thrown, and each query method returns its own fallback instead: null, an
 * empty list, an empty Question or -1.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.Question;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class QuestionDB {
	
	/**
	 * Shared by every method; it stays null when createDao throws, because the constructor only
	 * prints the error.
	 */
	Dao<Question,Long> questionDao;
	AnswerOptionDB optionDb;
	
	public QuestionDB(Context context){
		// The app-wide DatabaseHelper from OpenHelperManager supplies the connection source that
		// backs the DAO.
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		try {
			questionDao = DaoManager.createDao(connectionSource, Question.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		optionDb = new AnswerOptionDB(context);
	}
	/**
	 * Returns the undeleted fill-in questions (answerType 0), leaving out the row with
	 * questionCode 10456. On SQLException it returns null rather than an empty list, so callers
	 * must check for null.
	 */
	public List<Question> getFillBlank(){
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		List<Question> questionList = null;
		try {
			// Each and() joins the clause before it with the clause after it, so all three tests
			// must hold. Under SQL rules, a row whose isDeleteQuestion is NULL also fails the ne
			// test and is left out.
			Where<Question, Long> where = queryBuilder.where();
			where.eq("answerType", 0);
			where.and();
			where.ne("questionCode", 10456);
			where.and();
			where.ne("isDeleteQuestion", 1);
			
			questionList = questionDao.query(queryBuilder.prepare());
			for (Question question : questionList) {
				if(question.getQuestion().equals("性别")){
					break;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		
		return questionList;
	}
	
	/**
	 * 通过问题类型获取问题
	 * @return
	 */
	public List<Question> getChoice(int questionType){
		// Returns the undeleted choice questions (answerType 1) of the given questionType. An
		// empty list replaces the result when the query throws.
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		List<Question> questionList = null;
		try {
			Where<Question, Long> where = queryBuilder.where();
			where.eq("questionType", questionType);
			where.and();
			where.ne("isDeleteQuestion", 1);
			where.and();
			where.eq("answerType", 1);
			questionList = questionDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<Question>();
		}
		return questionList;
	}
	
	/**
	 * 获取所有选择题
	 * @return
	 */
	public List<Question> getAllChoiceQuestion(){
		// Uses the same filter as getChoice, without the questionType test.
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		List<Question> questionList = null;
		try {
			Where<Question, Long> where = queryBuilder.where();
			where.eq("answerType", 1);
			where.and();
			where.ne("isDeleteQuestion", 1);
			questionList = questionDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<Question>();
		}
		return questionList;
	}
	
	/**
	 * 获取除戒烟以外的选择题
	 * @return
	 */
	public List<Question> getNoSmorkingChoiceQuestion(){
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		List<Question> questionList = null;
		try {
			// Same as getAllChoiceQuestion, but it also excludes question codes 1045, 1046 and
			// 1047. getNoSmorkingChoiceCount repeats these exclusions, so the two lists must
			// change together.
			Where<Question, Long> where = queryBuilder.where();
			where.eq("answerType", 1);
			where.and();
			where.ne("questionCode", 1045);
			where.and();
			where.ne("questionCode", 1046);
			where.and();
			where.ne("questionCode", 1047);
			where.and();
			where.ne("isDeleteQuestion", 1);
			questionList = questionDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<Question>();
		}
		return questionList;
	}
	

	/**
	 * 获取某个选择题问题
	 * @param questionCode
	 * @return
	 */
	public Question getQuestionByQuestionCode(int questionCode){
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		List<Question> questionList = null;
		try {
			// Returns the first matching row. With no match, or on failure, it returns a new empty
			// Question, so callers cannot test for null and must inspect the fields instead.
			Where<Question, Long> where = queryBuilder.where();
			where.eq("questionCode", questionCode);
			where.and();
			where.eq("answerType", 1);
			where.and();
			where.ne("isDeleteQuestion", 1);
			questionList = questionDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return new Question();
		}
		if(questionList.isEmpty())
			return new Question();
		return questionList.get(0);
	}
	/**
	 * 查询所有选择练未作答的题目数量
	 * @return
	 */
	public int getNotAnswerChoicequestionCount(){
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		List<Question> questionList = null;
		try {
			// Counts by loading every matching row and taking the list size; a NULL userAnswer
			// marks an unanswered choice question. A return of -1 means the query failed, which is
			// distinct from a real 0.
			Where<Question, Long> where = queryBuilder.where();
			where.isNull("userAnswer");
			where.and();
			where.eq("answerType", 1);
			where.and();
			where.ne("isDeleteQuestion", 1);
				questionList = questionDao.query(queryBuilder.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
		return questionList.size();
	}
	
	/**
	 * 查看戒烟问题是不是选择了从不吸烟
	 * @return
	 */
	public String getSmorkingAlwaysAnswer(){
		String userAnswer = null;
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		try {
			// Unlike the other lookups, this one does not filter on answerType or
			// isDeleteQuestion, so a deleted row with code 1044 still matches. It returns null
			// when no row exists, when the query throws, and when the stored userAnswer is itself
			// null.
			Where<Question, Long> where = queryBuilder.where();
			where.eq("questionCode", 1044);
				List<Question> questionList = questionDao.query(queryBuilder.prepare());
				if(questionList.size() == 0)
					return null;
				
				userAnswer = questionList.get(0).getUserAnswer();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return userAnswer;
	}
	/**
	 * 获取非戒烟选择题中未作答的问题数量
	 * @return
	 */
	public int getNoSmorkingChoiceCount(){
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		List<Question> questionList = null;
		try {
			// Applies the same filter as getNoSmorkingChoiceQuestion plus the isNull test, so it
			// counts the unanswered questions in that list.
			Where<Question, Long> where = queryBuilder.where();
			where.isNull("userAnswer");
			where.and();
			where.eq("answerType", 1);
			where.and();
			where.ne("questionCode", 1045);
			where.and();
			where.ne("questionCode", 1046);
			where.and();
			where.ne("questionCode", 1047);
			where.and();
			where.ne("isDeleteQuestion", 1);
			questionList = questionDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
		if(questionList == null){
			return 0;
		}
		return questionList.size();
	}
	
	/**
	 * 获取问卷库最拉一次填空问题插入时间
	 * @return String
	 */
	public String getLastFillBlankInsertDate(){
		
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		List<Question> questionList;
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Where<Question, Long> where = queryBuilder.where();
			where.eq("answerType", 0);
			// Sorting insertDate descending puts the newest fill-in question first, and only that
			// row's date is formatted, as yyyy-MM-dd. An empty result returns null before get(0)
			// is reached.
			queryBuilder.orderBy("insertDate", false);
			questionList = questionDao.query(queryBuilder.prepare());
			
			if(questionList.size() == 0)
				return null;
			return simpleDate.format(questionList.get(0).getInsertDate());
			
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 获取最新更新问题时间
	 * @return
	 */
	public String getLastUpdateQuestionTime(){
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss");
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		List<Question> questionList;
		try {
			// There is no where clause, so every question, deleted ones included, is sorted by
			// updateTime descending. On an empty table get(0) throws, and a null updateTime makes
			// format throw. The broad catch turns both cases into a null return. A normal result
			// is a 14-digit yyyyMMddHHmmss string.
			queryBuilder.orderBy("updateTime", false);
			questionList = questionDao.query(queryBuilder.prepare());
			return simpleDate.format(questionList.get(0).getUpdateTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取最新一次插入健康记录时间
	 * @return String
	 */
	public String getLastInsertHealthLoggingDate(){
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		QueryBuilder<Question, Long> queryBuilder = questionDao.queryBuilder();
		try {
			Where<Question, Long> where = queryBuilder.where();
			where.eq("answerType", 0);
			// Runs the same query as getLastFillBlankInsertDate, but here an empty result reaches
			// get(0) and throws, and the catch of Exception turns that into null.
			queryBuilder.orderBy("insertDate", false);
			List<Question> list = questionDao.query(queryBuilder.prepare());
			return simpleDate.format(list.get(0).getInsertDate());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	/**
	 * 保存或者插入健康记录
	 * @param question
	 */
	public void updateOrCreateQuestionDate(Question question){
		
		try {
			// createOrUpdate inserts the object when its id is not in the table and updates the
			// existing row otherwise. Errors are only printed, so the caller gets no sign of
			// failure.
			questionDao.createOrUpdate(question);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
