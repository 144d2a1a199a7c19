// Stand-in for the app's backend server (the API hosts of SBClient), which can't be had: a small HTTP server on
// the JDK's own com.sun.net.httpserver. Its state lives in memory, seeded at start from seed.json beside this
// file; every answer is computed from that state and from what the app sent. It serves the paths of the app's
// Retrofit interfaces behind its journeys (sign-in, home, word books, the day's study, word tests, search and
// lexicon, walkman, favourites and notes, messages) in the app's JSON form: snake_case fields, v3 models with no
// envelope, paged lists {objects, total, page, ipp}, encrypted fields ({"data": text}) passed as plain JSON text,
// errors by HTTP status with {message, errors}, the session in the auth_token cookie. Sign-in has no interface in
// the app: its paths are this server's own (README). Any other path answers 404 and is logged. Not Android code:
// the test runner and the tests start it (README, "The stand-in server").
package server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StandInServer {

    private static final Gson SEED = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().create();

    // ---- state (the seed's shapes; ids are strings)

    static class User {
        String id, username, password, phone, nickname, avatarUrl, examDate, examStage, currentBook, abtestPlan;
        int walkmanStatus, deskCapacity;
        boolean require2fa;
        List<String> checkinDates = new ArrayList<>();
    }

    static class Book {
        String id, name, description, tagId, dictionaryId;
        int unitSize;
        List<String> vocabIds = new ArrayList<>();
        boolean allowIntelligentOutput;
    }

    static class Tag {
        String id, name;
        int tagType;
    }

    static class Task {
        String id, bookId;
        int newCount, reviewCount;
    }

    static class Vocab {
        String id, word, ipaUk, ipaUs, pos, cn, en, exampleEn, exampleCn;
    }

    static class UserBook {
        String id, userId, bookId, taskId, createdAt;
        List<String> learnedVocabIds = new ArrayList<>();
        Map<String, Item> items = new LinkedHashMap<>();
        Round round;
        int flashLearningTime;
    }

    /** One word of a user's book: 0 unlearned, 1 learning, 2 known well enough to skip ("simple"). */
    static class Item {
        String id, vocabId, learnedOn, updatedAt;
        int unit, state, schedule, unknownCount;
        float failedCount;
    }

    /** The day's study round of a user's book: new words (a) and words to review (c). */
    static class Round {
        String date;
        int turn = 1, learningTime;
        boolean taskDone;
        List<String> a = new ArrayList<>(), c = new ArrayList<>();
        Set<String> done = new HashSet<>();
    }

    static class Column {
        String id, title, iconUrl, summary;
    }

    static class Message {
        String id, userId, columnId, title, content, link, imageUrl, createdAt;
        boolean read, notified;
    }

    static class Note {
        String id, userId, vocabId, content, createdAt;
        int contentType;
    }

    /** A user's shared note book: the notes that its owner writes on one material book's words. */
    static class NoteBook {
        String id, userId, bookId;
        Set<String> members = new HashSet<>();
    }

    static class WalkmanItem {
        String id, name;
        int coins, increment;
    }

    static class VideoCourse {
        String id, title, description;
        int level;
        List<String> videoUrls;
    }

    /**
     * A study plan's materials: its lecture sheets ({title, urls}), past papers to download ({title, url}), its CET
     * paper set (papers, each with its listening sections) and its live courses.
     */
    static class Plan {
        String id;
        List<JsonObject> lectureSheets, papers, liveCourses;
        JsonObject paperSet;
    }

    /** A user's account settings and home-screen parts (the seed's "accounts"). */
    static class Account {
        String userId, timezone, planStart;
        boolean recommendOption, widgetInstalled;
        int deskmateStatus;
        JsonObject target;
        String majorId;
        Map<String, String> taskStatus = new HashMap<>();
    }

    /** A vocabulary size test under way: its user, the words given so far and the user's latest score of each. */
    static class SizeTest {
        String id, userId;
        int given;
        Map<String, Integer> scores = new LinkedHashMap<>();
    }

    static class Seed {
        String today;
        List<User> users;
        List<Tag> tags;
        List<Book> books;
        List<Task> tasks;
        List<JsonObject> dictionaries;
        List<Vocab> vocabs;
        List<UserBook> userBooks;
        List<Column> columns;
        List<Message> messages;
        List<WalkmanItem> walkmanItems;
        List<JsonObject> homeFeatures;
        List<JsonObject> camps;
        List<VideoCourse> videoCourses;
        List<Plan> plans;
        List<JsonObject> writingExercises;
        List<JsonObject> skillCourses, pgCourses, pgTrains;
        List<Account> accounts;
        List<JsonObject> quotes, scheduleTasks, studyDays, logs;
        JsonObject profileChoices;
        List<JsonObject> exams;
        List<JsonObject> commonVideos, centerVideos;
        List<JsonObject> conchCourses, conchSections, conchSkills, phonemeUnits;
        JsonObject phonemeGuide;
        JsonObject appRelease;
        List<Note> notes;
        List<JsonObject> recommendQuestions;
        List<JsonObject> bookActivities;
    }

    private final File seedFile;
    private Seed seed;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, String>> favourites = new HashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<JsonObject> testResults = new ArrayList<>();
    private final Map<String, Set<String>> blockedColumns = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, Object> reminders = new HashMap<>();
    private final Map<String, Object> writingSubmissions = new HashMap<>();
    private final Map<String, Object> videoProgress = new HashMap<>();
    private final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private final Map<String, Integer> intelligentOutput = new HashMap<>();
    private final List<NoteBook> noteBooks = new ArrayList<>();
    private final Map<String, String> invitationCodes = new HashMap<>();
    private final Map<String, Object> sentenceReviews = new HashMap<>();
    private final Map<String, JsonObject> examAnswers = new HashMap<>();
    private final Map<String, Float> examScores = new HashMap<>();
    private final Map<String, JsonObject> conchLearning = new HashMap<>();
    private final Map<String, Map<String, Integer>> conchAnswers = new HashMap<>();
    private final Map<String, int[]> usedTime = new HashMap<>();
    private final Map<String, Double> phonemeScores = new HashMap<>();
    private final Map<String, SizeTest> sizeTests = new HashMap<>();
    private final Map<String, Map<String, Object>> sizeResults = new HashMap<>();
    private final Map<String, List<String>> vocabUploads = new HashMap<>();
    private final Map<String, Object> filterTasks = new HashMap<>();
    private final List<String> unknownPaths = Collections.synchronizedList(new ArrayList<>());
    private final Random random = new Random();
    private int nextId = 1;
    private HttpServer http;

    public StandInServer(File seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
        addRoutes();
    }

    /** Drops all state (sessions and the unserved paths included) and loads the seed again. */
    public synchronized void reset() throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = SEED.fromJson(in, Seed.class);
        }
        for (UserBook ub : seed.userBooks) {
            fillItems(ub);
        }
        for (Map<?, ?> state : Arrays.asList(sessions, smsCodes, favourites, blockedColumns, orders, reminders,
                writingSubmissions, videoProgress, examAnswers, examScores, profiles, intelligentOutput,
                invitationCodes, sentenceReviews, vocabUploads, filterTasks)) {
            state.clear();
        }
        notes.clear();
        if (seed.notes != null) notes.addAll(seed.notes);
        noteBooks.clear();
        testResults.clear();
        for (Map<?, ?> state : Arrays.asList(conchLearning, conchAnswers, usedTime, phonemeScores, sizeTests,
                sizeResults)) state.clear();
        unknownPaths.clear();
    }

    /** Starts on the given port of this machine (0: a free one). */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The method and path of each request that no route served, in order. */
    public List<String> unknownPaths() {
        return new ArrayList<>(unknownPaths);
    }

    // ---- the routes

    private interface Handler {
        Object handle(Call c);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    /** A handler's answer for a path that its pattern matches and that it does not serve. */
    private static final Object NEXT_ROUTE = new Object();

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), handler));
    }

    private void addRoutes() {
        // sign-in and the user (no interface in the app names these paths except /bayuser/user and, for the live
        // courses' bound-phone check, /bayuser/user_detail)
        on("POST", "/bayuser/login", this::login);
        on("POST", "/bayuser/sms/code", this::sendSmsCode);
        on("POST", "/bayuser/login/sms", this::loginBySms);
        on("GET", "/bayuser/multi_factor_auth", c -> map("require2fa", found(first(seed.users,
                u -> c.q("account").equals(u.username) || c.q("account").equals(u.phone)), "user not found")
                .require2fa));
        on("POST", "/bayuser/logout", this::logout);
        on("GET", "/bayuser/user", c -> userJson(c.user()));
        on("GET", "/bayuser/user_detail", c -> userJson(c.user()));
        on("POST", "/bayuser/user/phone", this::bindPhone);
        on("GET", "/stub/sms", c -> map("phone", c.q("phone"), "code", smsCodes.get(c.q("phone"))));
        // home
        on("GET", "/pg-app/profile", this::profile);
        on("GET", "/pg-app/home/user-status", c -> map("exam_stage", c.user().examStage));
        on("GET", "/pg-app/home/features", this::features);
        on("GET", "/uc/checkin", this::checkin);
        on("GET", "/abtest/userplan", c -> map("user_test_plan", c.user().abtestPlan));
        on("GET", "/message/v3/unread_messages", c -> map("total", unread(c.user(), null)));
        // word books
        on("GET", "/wordsapp/tags", c -> map("objects", filter(seed.tags, t -> true, this::tagJson)));
        on("GET", "/wordsapp/material_books", this::books);
        on("GET", "/wordsapp/material_books/search", c -> map("objects",
                filter(seed.books, b -> b.name.toLowerCase().contains(c.q("q").toLowerCase()), this::bookJson)));
        on("GET", "/wordsapp/material_books/{id}/item_list", this::bookItems);
        on("GET", "/wordsapp/material_books/{id}/unit/item_list", c -> units(c, null));
        // an id that is no book's is a path of its own that no route serves: it goes on to those below, or is unserved
        on("GET", "/wordsapp/material_books/{id}",
                c -> first(seed.books, b -> b.id.equals(c.p(1))) == null ? NEXT_ROUTE : bookJson(book(c.p(1))));
        on("GET", "/wordsapp/material_book_learning_tasks", this::learnTasks);
        on("GET", "/wordsapp/material_book_learning_tasks/ratios", this::learnTaskRatios);
        on("GET", "/wordsapp/user_material_books", c -> page(filter(seed.userBooks,
                ub -> ub.userId.equals(c.user().id), this::userBookJson), c.qi("page", 1), c.qi("ipp", 0)));
        on("GET", "/wordsapp/user_desk/finished_material_books", c -> page(filter(seed.userBooks,
                ub -> ub.userId.equals(c.user().id) && !ub.items.isEmpty()
                        && ub.items.values().stream().allMatch(it -> it.state != 0),
                ub -> map("prile_vik_id", ub.bookId, "prile_vik", bookJson(book(ub.bookId)), "user_id", ub.userId,
                        "finished_at", ub.items.values().stream().map(it -> it.updatedAt).max(String::compareTo).get())),
                c.qi("page", 1), c.qi("ipp", 0)));
        on("GET", "/wordsapp/user_desk", c -> map("capacity", c.user().deskCapacity, "user_material_books_total",
                seed.userBooks.stream().filter(ub -> ub.userId.equals(c.user().id)).count()));
        on("POST", "/wordsapp/user_material_books", this::createUserBook);
        on("GET", "/wordsapp/user_material_books/current", c -> userBookJson(current(c)));
        on("PUT", "/wordsapp/user_material_books/current", this::switchBook);
        on("GET", "/wordsapp/user_material_books/{b}", c -> userBookJson(userBook(c, c.p(1))));
        on("PUT", "/wordsapp/user_material_books/{b}", this::updateUserBook);
        on("DELETE", "/wordsapp/user_material_books/{b}", this::deleteUserBook);
        // custom word books: the words uploaded under a task, the book made of the known ones, its edits
        on("POST", "/wordslearning/custom_books/vocabs", this::uploadVocabs);
        on("GET", "/wordslearning/custom_books/vocabs", this::checkVocabs);
        on("POST", "/wordslearning/custom_books", this::createCustomBook);
        on("PUT", "/wordslearning/custom_books/{id}", this::updateCustomBook);
        // the day's study
        on("GET", "/wordsapp/user_material_books/{b}/learning/statuses", c -> status(userBook(c, c.p(1))));
        on("GET", "/wordsapp/user_material_books/{b}/learning/can_init_next_turn",
                c -> map("is_ok", canNextTurn(userBook(c, c.p(1)))));
        on("POST", "/wordsapp/user_material_books/{b}/learning/next_turn", this::nextTurn);
        on("GET", "/wordsapp/user_material_books/{b}/learning/items/sync", this::roundItems);
        on("PUT", "/wordsapp/user_material_books/{b}/learning/items/sync", this::syncItems);
        on("GET", "/wordsapp/user_material_books/{b}/learning/items/all", this::roundIds);
        on("POST", "/wordsapp/user_material_books/{b}/learning/user_daily_tasks", this::dailyTask);
        on("GET", "/wordsapp/user_material_books/{b}/learning/words/learning_progress", this::progress);
        on("GET", "/wordsapp/learning_statistics/daily", this::daily);
        // lexicon word lists (encrypted form) and words
        on("GET", "/wordsapp/user_material_books/{b}/learning/words/learning_items", c -> wordList(c, 1));
        on("GET", "/wordsapp/user_material_books/{b}/learning/words/unlearned_items", c -> wordList(c, 0));
        on("GET", "/wordsapp/user_material_books/{b}/learning/words/simple_learned_items", c -> wordList(c, 2));
        on("POST", "/wordsapp/user_material_books/{b}/learning/words/simple_learned_items", this::markSimple);
        on("GET", "/wordsapp/user_material_books/{b}/learning/words/today_learning_items", c -> wordList(c, -1));
        on("GET", "/wordslearning/user_material_books/{b}/learning/words/unknown_items", c -> wordList(c, -2));
        on("GET", "/wordslearning/user_material_books/{b}/learning/words/learning_items/familiarity",
                c -> map("objects", userBook(c, c.p(1)).items.values().stream().filter(it -> it.state == 1)
                        .map(this::familiarity).distinct().sorted().collect(Collectors.toList())));
        on("GET", "/wordsapp/user_material_books/{b}/learning/calendar", this::calendar);
        // quick learning of a user's book (book_id): its words in the book's order, paged; learnt ones are counted
        on("GET", "/wordslearning/user_flash_learning/status", this::flashStatus);
        on("GET", "/wordslearning/user_flash_learning/items", this::flashItems);
        on("POST", "/wordslearning/user_flash_learning/items", c -> flashMark(c, 0));
        on("POST", "/wordslearning/user_flash_learning/simple_items", c -> flashMark(c, c.body.get("action").getAsInt()));
        on("GET", "/wordsapp/user_material_books/{b}/learning/words/unit/unlearned_items",
                c -> units(c, userBook(c, c.p(1))));
        on("PUT", "/wordsapp/user_material_books/{b}/learning/items/{i}/reinit", c -> setState(c, c.p(2), 0));
        on("PUT", "/wordsapp/user_material_books/{b}/learning/items/{i}/retention", c -> setState(c, c.p(2), 1));
        // the known-word filter: its preview counts the book's unlearned words that another of the user's books has
        // learnt, and its task makes those simple words of this book; each task is done (200) once it is posted
        on("POST", "/wordsapp/user_material_books/{b}/learning/items/preview_filter_tasks",
                c -> filterTask(map("items_count", knownElsewhere(c).size())));
        on("POST", "/wordsapp/user_material_books/{b}/learning/items/filter_tasks", c -> {
            knownElsewhere(c).forEach(it -> it.state = 2);
            return filterTask(map());
        });
        on("GET", "/wordsapp/user_material_books/{b}/learning/items/preview_filter_tasks/{t}",
                c -> found(filterTasks.get(c.p(2)), "no such task"));
        on("GET", "/wordsapp/user_material_books/{b}/learning/items/filter_tasks/{t}",
                c -> found(filterTasks.get(c.p(2)), "no such task"));
        // the AI word panel's suggested questions, made from the word (its answers come from an AI service that is not here)
        on("GET", "/learningcopilot/vocab_copilot/{v}/reco_pre_vocab_questions/", this::aiQuestions);
        on("GET", "/wordsapp/vocab/vocab_senses", c -> map("objects", vocabs(c.q("vocab_ids"), this::vocabJson)));
        on("GET", "/wordsapp/vocab/vocab_examples", c -> map("objects", vocabs(c.q("vocab_ids"), this::examplesJson)));
        // The words' records only: the seed holds no syllable split, so the detail screen keeps the plain headword.
        on("GET", "/abc/words/vocabularies", c -> map("objects", vocabs(c.q("vocabulary_ids"), v -> map("id", v.id))));
        // The seed holds no exam frequencies and no mnemonic cards: each word has none.
        on("GET", "/abc/words/vocabularies/batch/vocabulary_freqs", c -> map("objects", vocabs(c.q("ids"),
                v -> map("id", v.id, "freqs", list()))));
        on("GET", "/learningcopilot/vocab/mnemonic_cards", c -> map("vocab_mnemonic_cards", vocabs(c.q("vocab_ids"),
                v -> map("vocab_id", v.id, "mnemonic_cards", list()))));
        // a book's dictionary (the unit preview and the study show its name)
        on("GET", "/abc/dictionaries/{d}", c -> {
            JsonObject d = byId(seed.dictionaries, c.p(1));
            return map("id", text(d, "id"), "title_cn", text(d, "title_cn"));
        });
        on("GET", "/abc/dicts/{d}/vocabs/{v}/vocab_senses", c -> encrypted(vocabJson(vocab(c.p(2)))));
        on("GET", "/abc/dicts/{d}/vocabs/{v}/vocab_examples", c -> encrypted(examplesJson(vocab(c.p(2)))));
        on("GET", "/wordsapp/words/vocab", c -> encrypted(vocabJson(byWord(c.q("word")))));
        on("GET", "/abc/words/search/senses", c -> vocabJson(byWord(c.q("vocabulary_content"))));
        on("GET", "/abc/examples", c -> {
            Vocab v = vocab(c.q("vocabulary_id"));
            return list(map("id", v.id + "-e1", "id_int", 1, "vocabulary_id", v.id, "sense_id", v.id + "-s1",
                    "content_en", v.exampleEn, "content_cn", v.exampleCn));
        });
        on("GET", "/abc/applets/user_applets", c -> map("objects", list()));
        on("GET", "/postgraduate/vocabs/non-exam-vocabs/collections/status", c -> map("objects", list(map(
                "vocab_id", c.q("vocab_ids"), "is_collected", favourites(c.user()).containsKey(c.q("vocab_ids"))))));
        on("POST", "/postgraduate/vocabs/non-exam-vocabs/collections", c -> {
            favourites(c.user()).putIfAbsent(byWord(c.b("word", "")).id, LocalDateTime.now().toString());
            return map();
        });
        on("DELETE", "/postgraduate/vocabs/non-exam-vocabs/collections", c -> {
            favourites(c.user()).remove(byWord(c.b("word", "")).id);
            return map();
        });
        on("GET", "/postgraduate/vocabs/search-english",
                c -> search(v -> v.word.startsWith(c.q("word").toLowerCase())));
        on("GET", "/postgraduate/vocabs/search-chinese", c -> search(v -> v.cn.contains(c.q("word"))));
        // word tests
        on("GET", "/wordsapp/vocab_test/today_review_test", c -> testWords(c, "today"));
        on("GET", "/wordsapp/vocab_test/stage_review_test", c -> testWords(c, "stage"));
        on("GET", "/wordsapp/vocab_test/today_review_test/status", c -> testStatus(c, "today"));
        on("GET", "/wordsapp/vocab_test/stage_review_test/status", c -> testStatus(c, "stage"));
        on("PUT", "/wordsapp/vocab_test/today_review_test", c -> saveTest(c, "today"));
        on("PUT", "/wordsapp/vocab_test/stage_review_test", c -> saveTest(c, "stage"));
        on("POST", "/wordsapp/vocab_test/vocab_test_logs", c -> saveTest(c, "log"));
        on("GET", "/wordsapp/vocab_test/vocab_test_logs", this::testLogs);
        // a postgraduate camp's words plan: its book, daily new words, and whether today's test is done
        on("GET", "/postgraduate/camp/plans/{id}/words_training", this::campTraining);
        // a CET words plan: its task of the day, from the user's study round (0 not started, 1 in progress, 2 done)
        on("GET", "/cet/words/plans/{id}/today_task", c -> {
            Round r = round(current(c));
            return map("date", today().toString(), "status", r.taskDone ? 2 : r.done.isEmpty() ? 0 : 1);
        });
        // the CET words' glossary to review: the words the user added, newest first
        on("GET", "/cet/words/glossary/review_words", c -> {
            List<Object> words = new ArrayList<>();
            for (String id : favourites(c.user()).keySet()) {
                Vocab v = vocab(id);
                words.add(0, map("word", v.word, "definition_cn", v.cn, "audio_name", "", "audio_urls", list()));
            }
            return page(words, c.qi("page", 1), c.qi("ipp", 10));
        });
        on("GET", "/wordsapp/vocab_test/simple_tests", c -> map("objects",
                filter(testItems(current(c), "stage"), it -> true, it -> map("item_id", it.vocabId))));
        // Memberships are paid services: the stand-in answers unpaid.
        on("GET", "/wordsapp/vip/user_item/status", c -> map("user_id", c.user().id, "status", "NOT_PURCHASED"));
        on("GET", "/wordsapp/vip/user_item/info",
                c -> map("buy_time", "", "created_at", "", "due_date", "", "status", "NOT_PURCHASED"));
        on("GET", "/postgraduate/vip/user-benefit", c -> map("status", 0, "expired_date", ""));
        on("GET", "/benefit-center/user-package", c -> map("user_id", c.user().id, "status", 0, "expire_date", ""));
        on("POST", "/vocabassess/distractor/generate", this::distractors);
        // the vocabulary size test (1 reading, 2 listening) over the seed's words: one word at a time, each answer's PUT
        // giving the next, or two lists of words to tick; the size found, the user's latest of each type, and the
        // words of a book that the ticks show as known ("easy"), which the user may mark simple in that book
        on("GET", "/vocabtest/words/", c -> sizeTestWord(c, newSizeTest(c)));
        on("PUT", "/vocabtest/words/", c -> sizeTestWord(c, scoreSizeTest(c)));
        on("GET", "/vocabtest/words_list/", c -> sizeTestList(newSizeTest(c)));
        on("PUT", "/vocabtest/words_list/", c -> sizeTestList(scoreSizeTest(c)));
        on("PUT", "/vocabtest/uservocabsize/", this::vocabSize);
        on("GET", "/vocabtest/uservocabsizelog/current", c -> sizeResults.get(c.user().id + ":" + c.qi("test_type", 1)));
        on("GET", "/vocabassess/easyword/v2/vocabtest/{id}/prediction", this::easyWords);
        on("PUT", "/vocabassess/easyword/v2/vocabtest/{id}/confirmation", this::confirmEasyWords);
        // walkman
        on("GET", "/wordsapp/walkman/user_walkman",
                c -> map("bug_time", "", "due_date", "", "status", c.user().walkmanStatus));
        on("GET", "/wordsapp/walkman/items", c -> map("objects", filter(seed.walkmanItems, w -> true, w -> map(
                "id", w.id, "coins", w.coins, "increment", w.increment, "name", w.name, "status", 1,
                "trial_status", 0))));
        on("POST", "/wordsapp/walkman/item_orders", this::walkmanOrder);
        on("GET", "/wordsapp/walkman/item_orders/{id}", c -> found(orders.get(c.p(1)), "no such order"));
        // favourites
        on("GET", "/wordscollection/words", c -> page(favouriteList(c.user()), c.qi("page", 1), c.qi("ipp", 10)));
        on("POST", "/wordscollection/words", this::addFavourite);
        on("DELETE", "/wordscollection/words", this::deleteFavourites);
        on("GET", "/wordscollection/words_check", this::favouriteCheck);
        on("GET", "/wordscollection/statistics", this::favouriteStatistics);
        on("POST", "/wordsreview/wordlist", c -> {
            c.body.getAsJsonArray("vocab_ids").forEach(id -> favourites(c.user())
                    .putIfAbsent(vocab(id.getAsString()).id, LocalDateTime.now().toString()));
            return map();
        });
        on("GET", "/wordsreview/wordlist/{scope}/is_favorite", c -> map("objects", vocabs(c.q("vocab_ids"),
                v -> map("vocab_id", v.id, "is_favorite", favourites(c.user()).containsKey(v.id)))));
        on("GET", "/wordscollection/learning/statuses", c -> map("is_finished", favourites(c.user()).isEmpty(),
                "ca_count", favourites(c.user()).size(), "cc_count", 0, "ca_finished_count", 0, "cc_finished_count", 0,
                "date", today().toString(), "learning_count", 0, "turn_count", 1, "learning_time", 0,
                "can_checkin", false, "has_deleted_items", false, "can_init_next_turn", false));
        on("GET", "/wordscollection/learning/words/unlearned_items",
                c -> encrypted(page(favouriteList(c.user()), c.qi("page", 1), c.qi("ipp", 10))));
        // the other tabs: favourite words are not studied here, so none is learning or simple, and today's are the
        // words added today (new; none to review)
        on("GET", "/wordscollection/learning/words/learning_items", c -> encrypted(page(list(), 1, 10)));
        on("GET", "/wordscollection/learning/words/simple_learned_items", c -> encrypted(page(list(), 1, 10)));
        on("GET", "/wordscollection/learning/words/today_learning_items", c -> encrypted(page("REVIEW".equals(
                c.q("type_of")) ? list() : favouriteList(c.user(), today().toString(), "NEW"), c.qi("page", 1),
                c.qi("ipp", 10))));
        // the favourite books: every user has the system book (type 0), which holds the favourites
        on("GET", "/wordscollection/user_words_collection_books", c -> map("objects", list(map("id", "cb" + c.user().id,
                "user_id", c.user().id, "book_type", 0, "book_name", "我的生词本", "dict_id", "", "dict_name", "",
                "learned_count", 0, "total_count", favourites(c.user()).size()))));
        on("GET", "/wordscollection/user_learning_settings", c -> map("user_id", c.user().id, "current_book_type", 0,
                "auto_use_last_added_book_type", false, "last_added_book_type", 0));
        // typed words: each is checked against the dictionary (no id when it is none), then the known ones are added
        // at once (no upload task to wait for)
        on("POST", "/abc/words/validate", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement w : c.body.getAsJsonArray("words")) {
                Vocab v = first(seed.vocabs, x -> x.word.equalsIgnoreCase(w.getAsString()));
                out.add(map("id", v == null ? "" : v.id, "msg", v == null ? "not a word" : "", "word", w.getAsString()));
            }
            return map("result", out);
        });
        on("POST", "/wordscollection/words_bulk_upload", c -> {
            for (JsonElement w : c.body.getAsJsonArray("words")) {
                Vocab v = first(seed.vocabs, x -> x.word.equalsIgnoreCase(w.getAsString()));
                if (v != null) favourites(c.user()).putIfAbsent(v.id, LocalDateTime.now().toString());
            }
            return map();
        });
        // notes
        on("GET", "/wordsapp/user_vocab_notes", this::userNotes);
        on("POST", "/wordsapp/user_vocab_notes", this::createNote);
        on("PUT", "/wordsapp/user_vocab_notes/{id}", this::updateNote);
        on("DELETE", "/wordsapp/user_vocab_notes/{id}", c -> notes.remove(note(c)) ? map() : null);
        on("GET", "/wordsapp/user_vocab_notes/vocab_detail/agg", c -> wordNotes(c.user(), c.q("vocab_id")));
        on("GET", "/wordsapp/user_vocab_notes/v2/agg", this::noteGroups);
        // the custom books' switches read 0 as open (words_customwordbook, wordscollection_custom_book)
        on("GET", "/cas/ugc_switch", c -> map("status", String.valueOf(c.q("code")).contains("custom") ? 0 : 1,
                "allow_publish", true));
        // the custom books' edits today, of three a day: none, as nothing here edits a custom book
        on("GET", "/wordslearning/custom_books/editable", c -> map("user_id", c.user().id, "today_edit_count", 0,
                "today_edit_limit", 3));
        on("GET", "/wordsapp/user_vocab_notes/vocab_detail/aggs", c -> map("objects",
                vocabs(c.q("vocab_ids"), v -> wordNotes(c.user(), v.id))));
        // exam preparation: the CET papers' video courses by level, a plan's lecture sheets and papers
        on("GET", "/preparation/cet_authentic_papers/video_courses/", c -> map("objects", filter(seed.videoCourses,
                v -> String.valueOf(v.level).equals(c.q("level")), v -> map("id", v.id, "title", v.title,
                        "cover_image_urls", list()))));
        on("GET", "/preparation/cet_authentic_papers/video_courses/{id}/", c -> {
            VideoCourse v = found(first(seed.videoCourses, x -> x.id.equals(c.p(1))), "no such course");
            return map("id", v.id, "title", v.title, "level", v.level, "description", v.description,
                    "video_urls", v.videoUrls, "cover_image_urls", list(), "status", 1);
        });
        on("GET", "/preparation/camp/plans/{p}/lecture_sheet/", c -> map("objects", plan(c, c.p(1)).lectureSheets));
        on("GET", "/postgraduate/material/paper_download", c -> map("objects", plan(c, c.q("plan_id")).papers));
        // a plan's CET paper set (its amount: its papers), the set's papers, a paper's listening sections
        on("GET", "/preparation/cet_authentic_papers/paper_sets/", c -> {
            JsonObject set = found(plan(c, c.q("plan_id")).paperSet, "no paper set");
            return map("id", text(set, "id"), "level", set.get("level").getAsInt(), "title", text(set, "title"),
                    "paper_amount", set.getAsJsonArray("papers").size());
        });
        on("GET", "/preparation/cet_authentic_papers/papers/", c -> map("objects", filter(items(found(first(
                paperSets(c), s -> text(s, "id").equals(c.q("paper_set_id"))), "no such paper set"), "papers"),
                p -> true, p -> map("id", text(p, "id"), "title", text(p, "title")))));
        on("GET", "/preparation/cet_authentic_papers/papers/{id}/", c -> map("objects", filter(items(
                byId(all(paperSets(c), "papers"), c.p(1)), "sections"), s -> true,
                s -> map("id", text(s, "id"), "title", text(s, "title")))));
        on("GET", "/preparation/cet_authentic_papers/listening_sections/{id}/", c -> {
            JsonObject s = byId(all(all(paperSets(c), "papers"), "sections"), c.p(1));
            return map("id", text(s, "id"), "audio_urls", s.get("audio_urls"),
                    "listening_text_ids", s.get("listening_text_ids"));
        });
        // the exam plan's skill courses: a course's video, its video progress per user and plan, its parts in order
        on("GET", "/preparation/skill_courses/{id}/video", c -> {
            JsonObject k = byId(seed.skillCourses, c.p(1));
            return map("id", text(k, "video_id"), "skill_course_id", text(k, "id"), "title", text(k, "title"),
                    "thumbnail_url", text(k, "thumbnail_url"), "video_id", text(k, "video_id"),
                    "outline", k.get("outline"));
        });
        on("GET", "/preparation/user_skill_courses/video_progress", c -> videoProgress.getOrDefault(
                c.user().id + "/" + c.q("video_id") + "/" + c.q("plan_id"), map("offset", 0)));
        on("PUT", "/preparation/user_skill_courses/video_progress", c -> {
            videoProgress.put(c.user().id + "/" + c.q("video_id") + "/" + c.q("plan_id"), c.body);
            return map();
        });
        on("GET", "/preparation/user_skill_course_parts/jump", c -> {
            JsonObject k = first(seed.skillCourses, x -> first(items(x, "parts"),
                    p -> text(p, "id").equals(c.q("user_skill_course_part_id"))) != null);
            List<JsonObject> parts = items(found(k, "no such part"), "parts");
            int at = parts.indexOf(byId(parts, c.q("user_skill_course_part_id")));
            JsonObject next = found(at + 1 < parts.size() ? parts.get(at + 1) : null, "no next part");
            return map("url", text(next, "url"), "user_skill_course_part", map("id", text(next, "id"),
                    "idx", next.get("idx").getAsInt(), "title", text(next, "title")));
        });
        on("GET", "/preparation/user_skill_course_parts/{id}", c -> {
            JsonObject k = found(first(seed.skillCourses, x -> first(items(x, "parts"),
                    p -> text(p, "id").equals(c.p(1))) != null), "no such part");
            JsonObject p = byId(items(k, "parts"), c.p(1));
            return map("id", text(p, "id"), "status", p.get("status").getAsInt(), "steps", list(),
                    "title", text(p, "title"), "user_id", c.user().id, "user_skill_course_id", text(k, "id"));
        });
        // the postgraduate skill courses: a course's video, its finishing (in the course and in the train's parts),
        // a train's parts, and the part after a given one in its train
        on("GET", "/postgraduate/skill_course2/courses/{c}/video", c -> {
            JsonObject k = byId(seed.pgCourses, c.p(1));
            return map("title", text(k, "title"), "video_url", text(k, "video_url"), "status",
                    k.get("status").getAsInt(), "outline", k.get("outline"), "video_id", text(k, "id"));
        });
        on("PUT", "/postgraduate/skill_course2/courses/{c}/progress", c -> {
            JsonElement status = c.body.get("status");
            byId(seed.pgCourses, c.p(1)).add("status", status);
            JsonObject part = first(items(byId(seed.pgTrains, c.q("train_id")), "parts"),
                    p -> text(p, "id").equals(c.p(1)));
            if (part != null) part.add("status", status);
            return map();
        });
        on("GET", "/postgraduate/skill_course2/courses/{c}/part", c -> {
            c.user();
            return byId(seed.pgTrains, c.q("train_id"));
        });
        on("GET", "/postgraduate/skill_course2/next_part", c -> {
            List<JsonObject> parts = items(byId(seed.pgTrains, c.q("train_id")), "parts");
            JsonObject from = found(first(parts, p -> text(p, "id").equals(c.q("resource_id"))
                    && String.valueOf(p.get("jump_type").getAsInt()).equals(c.q("jump_type"))), "no such part");
            int at = parts.indexOf(from);
            JsonObject next = found(at + 1 < parts.size() ? parts.get(at + 1) : null, "no next part");
            return map("jump_url", text(next, "jump_url"), "part_type", next.get("jump_type").getAsInt());
        });
        // a plan's live courses, each with its status by the time now (0 to come, 1 live, 2 ended, 3 replay), paged;
        // the user's IM signature for a plan
        on("GET", "/preparation/lc/courses", c -> page(filter(plan(c, c.q("plan_id")).liveCourses, l -> true,
                this::liveCourse), c.qi("page", 1), c.qi("ipp", 10)));
        // a replay's timeline: the paragraph marks of the seed's recorded video of that name
        on("GET", "/tp/video_center/video_tags", this::videoTags);
        on("GET", "/preparation/lc/im/user_sig",
                c -> map("user_sig", "sig-" + c.user().id + "-" + plan(c, c.q("plan_id")).id));
        // message center
        on("GET", "/message/columns", this::columns);
        on("GET", "/message/columns/{c}/messages", this::messages);
        on("PUT", "/message/messages/{id}/read", c -> { message(c).read = true; return map(); });
        on("DELETE", "/message/messages/{id}", c -> seed.messages.remove(message(c)) ? map() : null);
        on("PUT", "/message/columns/{c}/read", c -> {
            inbox(c.user(), c.p(1)).forEach(m -> m.read = true);
            return map();
        });
        on("PUT", "/message/columns/read", c -> { inbox(c.user(), null).forEach(m -> m.read = true); return map(); });
        on("DELETE", "/message/columns/{c}/messages", c -> {
            seed.messages.removeAll(inbox(c.user(), c.p(1)));
            return map();
        });
        // the message center's list: the user's messages as announcements, newest first
        on("GET", "/announce/user_messages", c -> {
            List<Object> out = new ArrayList<>();
            for (Message m : inbox(c.user(), null)) out.add(0, announceJson(m));
            return page(out, c.qi("page", 1), c.qi("ipp", 20));
        });
        on("GET", "/announce/user_messages/{id}", c -> announceJson(message(c)));
        on("PUT", "/announce/user_messages/{id}/read", c -> { message(c).read = true; return announceJson(message(c)); });
        on("PUT", "/announce/user_messages/read", c -> { inbox(c.user(), null).forEach(m -> m.read = true); return map(); });
        on("DELETE", "/announce/user_messages/{id}", c -> seed.messages.remove(message(c)) ? map() : null);
        // the "我的" tab's dot: unread messages that the user hasn't been notified of since opening the center
        on("GET", "/announce/user_notify", c -> map("need_notify",
                first(inbox(c.user(), null), m -> !m.read && !m.notified && !blocked(c.user()).contains(m.columnId)) != null));
        on("PUT", "/announce/user_notify", c -> { inbox(c.user(), null).forEach(m -> m.notified = true); return map(); });
        on("GET", "/message/settings/columns", c -> filter(seed.columns, col -> true, col -> map("id", col.id,
                "title", col.title, "is_blocked", blocked(c.user()).contains(col.id))));
        on("PUT", "/message/settings/columns/{c}", this::blockColumn);
        on("GET", "/message/settings/wechat-reminder",
                c -> reminders.getOrDefault(c.user().id, map("enabled", false, "time_point", 0)));
        on("PUT", "/message/settings/wechat-reminder", c -> { reminders.put(c.user().id, c.body); return map(); });
        // the daily paper's writing exercises: an exercise's sentences, and its submission by a user
        on("GET", "/postgraduate/write/real_test/exercises/{e}/sentences",
                c -> map("objects", writingExercise(c.p(1)).get("sentences")));
        on("POST", "/postgraduate/write/real_test/exercises/{e}/submit", c -> {
            Object submission = map("exercise_id", writingExercise(c.p(1)).get("id").getAsString(),
                    "plan_id", c.q("plan_id"), "user_id", c.user().id, "submitted_at", LocalDateTime.now().toString());
            writingSubmissions.put(c.user().id + "/" + c.p(1), submission);
            return submission;
        });
        // the day's study round and the word tests
        // word books, the lexicon, walkman and favourites
        // the store's tabs: one a tag, each with its tag; search hints; books to recommend (those the user hasn't added)
        on("GET", "/wordslearning/book_tabs", c -> map("objects", filter(seed.tags, t -> true,
                t -> map("id", t.id, "name", t.name, "tags", list(tagJson(t))))));
        on("GET", "/wordsapp/material_books/search/hint", c -> map("objects", filter(seed.books,
                b -> b.name.toLowerCase().contains(c.q("q").toLowerCase()), b -> map("id", b.id, "name", b.name,
                        "description", b.description, "icon_url", "", "total_count", b.vocabIds.size()))));
        on("GET", "/wordsapp/material_books/recommend", c -> map("objects", notAdded(c)));
        // the book recommendation's questions for a tag (the seed's), and the book that the answers lead to
        on("GET", "/wordsapp/material_books/recommend_questions", c -> {
            JsonObject set = found(first(seed.recommendQuestions, s -> s.getAsJsonArray("tag_ids")
                    .contains(new JsonPrimitive(String.valueOf(c.q("tag_id"))))), "no questions for this tag");
            return map("first_question_id", set.get("first_question_id"), "question_with_choice",
                    set.get("question_with_choice"));
        });
        on("POST", "/wordsapp/material_books/recommend_questions", this::recommendedBook);
        // a tag's notices above its books: the seed's tags have none
        on("GET", "/wordsutils/book_store_notifications", c -> map("objects", list()));
        // the seed's sharing activities that unlock a book, by the book's tag, and whether the user has finished one
        on("GET", "/wordsutils/book_activities/material_books", c -> map("objects", filter(seed.bookActivities,
                a -> book(a.get("book_id").getAsString()).tagId.equals(c.q("tag_id")), a -> map("book_activity_id",
                        a.get("id"), "book_activity_url", a.get("url"), "book", bookJson(book(a.get("book_id").getAsString()))))));
        on("GET", "/wordsutils/book_activities/{id}/user_finish_status", c -> map("finish_status", found(first(seed.bookActivities,
                a -> a.get("id").getAsString().equals(c.p(1))), "no such activity").getAsJsonArray("finished_user_ids")
                .contains(new JsonPrimitive(c.user().id)) ? 1 : 2));
        on("GET", "/wordslearning/user_profiles/recommend_books", c -> map("goal_name", "", "books", notAdded(c),
                "tags", filter(seed.tags, t -> true, this::tagJson)));
        // the favourites' learning: favourite words are not studied here, so no day and no familiarity has words
        on("GET", "/wordscollection/learning/calendar", c -> map("dates_group", list()));
        on("GET", "/wordscollection/learning/words/learning_items/familiarity", c -> map("objects", list()));
        // learning settings, the word page, notes, reviews and the learning profile
        // the learning profile: the interview's questions (the seed's) and the user's answers (404 until saved)
        on("GET", "/wordslearning/user_profiles/v2/choices", c -> { c.user(); return seed.profileChoices; });
        on("GET", "/wordslearning/user_profiles/choices", c -> { c.user(); return seed.profileChoices; });
        on("GET", "/wordslearning/user_profiles", c -> found(profiles.get(c.user().id), "no profile"));
        on("POST", "/wordslearning/user_profiles", this::saveProfile);
        // the user's labels among those asked (label_names): nothing in the app sets one, so a user has none
        on("GET", "/quest/user_labels", c -> { c.user(); return map("objects", list()); });
        // the learning settings' intelligent output switch (off until set)
        on("GET", "/wordslearning/user_learning/intelligent_output/status",
                c -> map("status", intelligentOutput.getOrDefault(c.user().id, 0)));
        on("PUT", "/wordslearning/user_learning/intelligent_output/status", c -> {
            intelligentOutput.put(c.user().id, c.body.get("status").getAsInt());
            return map("status", intelligentOutput.get(c.user().id));
        });
        // the learning settings' unit learning of a user's book (not offered here: off, with the book's review count)
        // (the plan page asks it too for a book that it is about to add: the review count of the book's first plan)
        on("GET", "/wordsapp/user_material_books/{b}/unit_learning", c -> map("enabled", false,
                "review_count", planOf(c, c.p(1)).reviewCount, "supports_unit_learning", false));
        // shared note books: a user's own (type 0) and those joined by an invitation code (type 1)
        on("GET", "/wordsappgo/vocab_note_books", this::noteBooks);
        on("POST", "/wordsappgo/vocab_note_books", this::createNoteBook);
        on("DELETE", "/wordsappgo/vocab_note_books/{id}",
                c -> noteBooks.remove(noteBook(c.p(1), c.user().id)) ? map() : null);
        on("POST", "/wordsappgo/vocab_note_books/{id}/shares", c -> {
            NoteBook nb = noteBook(c.p(1), null);
            if (c.body.get("action").getAsInt() == 1) nb.members.add(c.user().id);
            else nb.members.remove(c.user().id);
            return map();
        });
        on("POST", "/wordsutils/general_invitation_codes", c -> {
            NoteBook nb = noteBook(c.b("target", ""), c.user().id);
            String code = invitationCodes.entrySet().stream().filter(e -> e.getValue().equals(nb.id))
                    .map(Map.Entry::getKey).findFirst().orElse(String.format("%06d", random.nextInt(1000000)));
            invitationCodes.put(code, nb.id);
            return map("code", code);
        });
        on("GET", "/wordsutils/invitation_codes/{code}", c -> {
            c.user();
            NoteBook nb = noteBook(found(invitationCodes.get(c.p(1)), "no such code"), null);
            return map("book_id", nb.bookId, "next_url", "bayapp://vocab_note_book?target=" + nb.id);
        });
        // the easy reviews: a book's learnt words with their example sentences (the seed has no film lines: a word's
        // example stands as its line); the sentence review's results are kept per user and book
        on("GET", "/wordsapp/easy_review/items", c -> map("date", today().toString(),
                "items", filter(learnt(c), v -> true, v -> map("item_id", v.id, "labels", list()))));
        on("GET", "/wordsapp/vocab/film_examples", c -> map("objects", vocabs(c.q("vocab_ids"), v -> map(
                "vocab_id", v.id, "film_examples", list(map("id", v.id + "-e1", "vocabulary_id", v.id,
                        "content_en", v.exampleEn, "content_cn", v.exampleCn, "source", "",
                        "audio_uk_url", "", "audio_us_url", ""))))));
        on("GET", "/wordsapp/sentence_review/items", c -> encrypted(map("date", today().toString(), "review_type", 0,
                "objects", filter(learnt(c), v -> true, v -> map("learning_days", 1, "vocab_id", v.id,
                        "vocab_with_senses", vocabJson(v, ""), "example", map("vocab_id", v.id, "source_name", "",
                                "examples", examplesJson(v).get("examples")),
                        "ext_example", map("vocab_id", v.id, "examples", list()),
                        "original_example", map("vocabulary_id", v.id, "original_examples", list()))))));
        on("PUT", "/wordsapp/sentence_review/items", c -> {
            sentenceReviews.put(c.user().id + "/" + c.b("prile_vik_id", ""), c.body);
            return map();
        });
        // the speaking course (conch) and the pronunciation course (phoneme)
        // conch: the user's plan courses with their tasks, a task's sections and its challenge; what the user does
        // in a task (its progress by part, 1 to 4, the parts' scores and the challenge's answers) is kept per user,
        // course and task, and the task list, the task and the learning info are computed from it
        on("GET", "/conch/plan_courses", c -> map("objects", filter(seed.conchCourses,
                k -> k.getAsJsonArray("user_ids").contains(new com.google.gson.JsonPrimitive(c.user().id)),
                k -> { JsonObject o = k.deepCopy(); o.remove("tasks"); o.remove("user_ids");
                    o.addProperty("task_count", items(k, "tasks").size()); o.addProperty("status", 1); return o; })));
        on("GET", "/conch/user_learning_info", this::conchLearningInfo);
        on("GET", "/conch/user_skill_courses", c -> map("objects", filter(seed.conchSkills,
                k -> text(k, "type").equals(c.q("type")), k -> skillJson(c, k))));
        on("GET", "/conch/skill_courses/{id}", c -> skillJson(c, byId(seed.conchSkills, c.p(1))));
        on("POST", "/conch/skill_courses/{id}", c -> {
            conchLearning(c.user().id + "/skill/" + text(byId(seed.conchSkills, c.p(1)), "id"), "", "")
                    .addProperty("status", 1);
            return map();
        });
        on("GET", "/conch/plan_courses/{c}/tasks/record", c -> map("objects", filter(items(conchCourse(c), "tasks"),
                t -> true, t -> conchTaskJson(c, t))));
        on("GET", "/conch/plan_courses/{c}/tasks/{t}", c -> conchTaskJson(c, conchTask(c)));
        // the top level's parts by number: the seed holds a task's article (1) and word training (2)
        on("GET", "/conch/tasks/{t}", c -> { c.user(); return found(byId(all(seed.conchCourses, "tasks"), c.p(1))
                .getAsJsonObject("high_parts").get(c.q("part")), "no such part"); });
        on("GET", "/conch/sections/{s}", c -> { c.user(); return byId(seed.conchSections, c.p(1)); });
        on("POST", "/conch/plan_courses/{c}/tasks/{t}/progress", c -> {
            JsonObject l = conchLearning(c, conchTask(c));
            int progress = Math.max(l.get("progress").getAsInt(), c.body.get("progress").getAsInt());
            l.addProperty("progress", progress);
            l.addProperty("status", progress >= 4 ? 2 : 1);
            return l;
        });
        on("POST", "/conch/plan_courses/{c}/tasks/{t}/score", c -> {
            JsonObject l = conchLearning(c, conchTask(c));
            c.body.entrySet().forEach(e -> l.add(e.getKey(), e.getValue()));
            return l;
        });
        on("GET", "/conch/plan_courses/{c}/tasks/{t}/learning_status", c -> conchLearning(c, conchTask(c)));
        on("GET", "/conch/user/plan_courses/{c}/tasks/{t}/learn_status", c -> map("user_learning",
                conchLearning(c, conchTask(c)), "user_consolidation", conchChallengeResult(c, conchTask(c))));
        on("GET", "/conch/plan_courses/{c}/tasks/{t}/consolidation", c -> conchChallenge(c, conchTask(c)));
        on("GET", "/conch/plan_courses/{c}/tasks/{t}/consolidation/summary",
                c -> conchChallengeResult(c, conchTask(c)));
        on("POST", "/conch/plan_courses/{c}/tasks/{t}/consolidation/reset", c -> {
            conchAnswers(c, conchTask(c)).clear();
            return map();
        });
        on("POST", "/conch/plan_courses/{c}/tasks/{t}/consolidation/{q}", c -> {
            JsonObject t = conchTask(c);
            byId(items(t.getAsJsonObject("consolidation"), "questions"), c.p(3));
            conchAnswers(c, t).put(c.p(3), c.body.get("level").getAsInt());
            JsonObject l = conchLearning(c, t);
            l.addProperty("duration", l.get("duration").getAsInt() + c.body.get("duration").getAsInt());
            return map();
        });
        on("GET", "/conch/user/plan_courses/{c}/tasks/{t}/checkin_info", this::conchCheckinInfo);
        // the challenge questions' recordings: a short silent clip stands in for each
        on("GET", "/stub/audio/{name}", c -> silentAudio());
        // Memberships are paid services: the stand-in answers unpaid.
        on("GET", "/planet/user/vip", c -> map("user_id", c.user().id, "is_vip", false));
        on("GET", "/school/members/users/info", c -> map("user_id", c.user().id, "is_active", false));
        // study time of both courses (seconds): today's and the total
        on("POST", "/planet/user/used_time", c -> {
            int[] time = usedTime(c.user());
            time[1] += c.body.get("used_time").getAsInt();
            time[2] += c.body.get("used_time").getAsInt();
            return map("today_used_time", time[1], "total_used_time", time[2]);
        });
        // phoneme: one unit of lessons, each with its phonemes, their words and letter combinations, its comparison
        // (word pairs, sentences, listening exercises) and review; a lesson is finished (status 1) once the user's
        // overall practice score of it is posted
        on("GET", "/speak/phoneme/units/", c -> map("objects", filter(seed.phonemeUnits, u -> true, u -> {
            JsonObject o = u.deepCopy();
            JsonArray lessons = new JsonArray();
            for (JsonObject l : items(u, "lessons")) lessons.add(OUT.toJsonTree(lessonJson(c, l)));
            o.add("lessons", lessons);
            return o;
        })));
        on("GET", "/speak/phoneme/lessons/guide/", c -> { c.user(); return seed.phonemeGuide; });
        on("GET", "/speak/phoneme/lessons/{l}/", c -> {
            JsonObject l = lesson(c.p(1));
            Map<String, Object> o = lessonJson(c, l);
            JsonObject u = first(seed.phonemeUnits, x -> items(x, "lessons").contains(l));
            o.put("unit", map("id", text(u, "id"), "unit_type", u.get("unit_type").getAsInt(), "title", text(u, "title")));
            o.put("comparison_exist", l.has("comparison") ? 1 : 0);
            return o;
        });
        on("GET", "/speak/phoneme/lessons/{l}/comparison/", c -> { c.user(); return lesson(c.p(1)).get("comparison"); });
        on("GET", "/speak/phoneme/lessons/{l}/comparison/minimal-pairs/", c -> {
            JsonObject l = lesson(c.p(1));
            List<Object> pairs = new ArrayList<>();
            for (JsonElement e : l.getAsJsonArray("word_pairs")) {
                JsonArray p = e.getAsJsonArray();
                pairs.add(list(phonemeWord(p, 0), phonemeWord(p, 3)));
            }
            return map("word_pairs", pairs, "sentences", phonemeSentences(l));
        });
        on("GET", "/speak/phoneme/lessons/{l}/comparison/exercises/", c -> {
            JsonObject l = lesson(c.p(1));
            return map("objects", filter(items(l, "exercises"), x -> true, x -> {
                List<Object> choices = new ArrayList<>();
                for (JsonElement w : x.getAsJsonArray("choices")) choices.add(map("id", w.getAsString(), "content", w.getAsString()));
                return map("right_choice_id", text(x, "right_choice_id"), "audio_urls", list(), "audio_duration", 1.0,
                        "tip_content", text(x, "tip_content"), "comparison_id", text(l.getAsJsonObject("comparison"), "id"),
                        "choices", choices);
            }));
        });
        on("GET", "/speak/phoneme/lessons/{l}/overall-practice/", c -> {
            JsonObject l = lesson(c.p(1));
            boolean sentences = c.qi("practice_type", 0) == 1;
            List<Object> contents = new ArrayList<>();
            if (sentences) contents.addAll(phonemeSentences(l));
            else for (JsonElement e : l.getAsJsonArray("word_pairs")) {
                // a word group sets the two sounds side by side: a word pair's two words
                List<Object> pair = new ArrayList<>();
                for (int at : new int[] {0, 3}) {
                    JsonObject ph = phoneme(e.getAsJsonArray().get(at + 2).getAsString());
                    Map<String, Object> w = phonemeWord(e.getAsJsonArray(), at);
                    w.put("phoneme_content", text(ph, "content"));
                    w.put("tip_practicing_content", text(ph, "tip_practicing_content"));
                    pair.add(w);
                }
                contents.add(pair);
            }
            return map("lesson_id", text(l, "id"), "practice_contents", contents, "practice_type", sentences ? 1 : 0);
        });
        on("POST", "/speak/phoneme/lessons/{l}/overall-practice/", c -> {
            phonemeScores.put(c.user().id + "/" + text(lesson(c.p(1)), "id") + "/" + c.qi("practice_type", 0),
                    c.body.get("average_score").getAsDouble());
            return map();
        });
        on("GET", "/speak/phoneme/lessons/{l}/review/", c -> {
            JsonObject l = lesson(c.p(1));
            Map<String, Object> s = phonemeSentences(l).get(0);
            s.remove("formatted_sections");
            return map("id", text(l, "id"), "title", text(l, "title"), "conclusions", l.get("conclusions"),
                    "sentence", s, "phonemes", phonemes(l));
        });
        on("GET", "/speak/phoneme/phonemes/{p}/learning/", c -> {
            JsonObject o = phonemeJson(phoneme(c.p(1)));
            for (String k : new String[] {"detail_audio_urls", "tip_audio_urls", "video_urls", "note_audio_urls"})
                o.add(k, new JsonArray());
            return o;
        });
        on("GET", "/speak/phoneme/phonemes/{p}/practicing-words/", c -> {
            JsonObject ph = phoneme(c.p(1));
            return map("objects", filter(items(ph, "words"), w -> true, w -> practiceWord(ph, w)));
        });
        on("GET", "/speak/phoneme/phonemes/{p}/summary/", c -> {
            JsonObject ph = phoneme(c.p(1));
            return map("phoneme_content", text(ph, "content"), "letter_combination_objects", filter(
                    items(ph, "letter_combinations"), lc -> true, lc -> map("id", text(lc, "id"), "content",
                            text(lc, "content"), "word_examples", filter(items(ph, "words"),
                                    w -> text(w, "letter_combination_id").equals(text(lc, "id")),
                                    w -> practiceWord(ph, w)))));
        });
        // exam training, exam plans, courses and live courses
        // exam training: the exams, their parts (progress: the user's scored sections), a part's sections, a
        // section, its self-assessed score, and a part's reset; a section's questions and the user's answers, each
        // marked against the key (a choice section is scored from them)
        on("GET", "/assistant/exams/", c -> filter(seed.exams, e -> c.user() != null, this::examJson));
        on("GET", "/assistant/exams/{e}/", c -> examJson(byId(seed.exams, c.p(1))));
        on("GET", "/assistant/exams/{e}/exam_parts/", c -> filter(items(byId(seed.exams, c.p(1)), "parts"),
                p -> true, p -> map("id", text(p, "id"), "name", text(p, "name"), "part_type", p.get("part_type"),
                        "time", p.get("time"), "total_score", p.get("total_score"), "progress",
                        (float) items(p, "sections").stream().filter(s -> examScores.containsKey(
                                c.user().id + "/" + text(s, "id"))).count() / items(p, "sections").size())));
        on("GET", "/assistant/exams/{e}/exam_parts/{p}/sections/", c -> filter(items(byId(items(byId(seed.exams,
                c.p(1)), "parts"), c.p(2)), "sections"), s -> true, s -> map("id", text(s, "id"), "name",
                text(s, "name"), "exampart_id", c.p(2), "done", examScores.containsKey(c.user().id + "/" + text(s, "id")))));
        on("GET", "/assistant/sections/{id}/", c -> {
            c.user();
            JsonObject s = examSection(c.p(1));
            return map("id", text(s, "id"), "exampart_id", text(examPart(s), "id"), "hint", text(s, "hint"),
                    "standard_url", text(s, "standard_url"), "audio_url", text(s, "audio_url"), "news", s.get("news"),
                    "section_articles", list(map("project_id", text(s.getAsJsonObject("project"), "id"))));
        });
        on("PUT", "/assistant/sections/{id}/score/", c -> {
            float score = c.body.get("score").getAsFloat();
            if (score < 0 || score > examSection(c.p(1)).get("question_score").getAsFloat()) {
                throw new Failure(400, "score out of range");
            }
            examScores.put(c.user().id + "/" + c.p(1), score);
            return map("score", score);
        });
        on("POST", "/assistant/exam_parts/{id}/reset/", c -> {
            for (JsonObject s : items(byId(all(seed.exams, "parts"), c.p(1)), "sections")) {
                examScores.remove(c.user().id + "/" + text(s, "id"));
                examAnswers.remove(c.user().id + "/" + text(s.getAsJsonObject("project"), "id"));
            }
            return map();
        });
        on("GET", "/questionnaire/projects/{id}/", c -> {
            JsonObject q = examProject(c.p(1)).getAsJsonObject("project");
            List<Object> sections = new ArrayList<>();
            for (JsonObject qs : items(q, "sections")) {
                sections.add(map("content", text(qs, "content"), "questions", filter(items(qs, "questions"), x -> true,
                        x -> map("id", text(x, "id"), "options", x.get("options")))));
            }
            return map("id", text(q, "id"), "description", text(q, "description"), "sections", sections,
                    "user_project", examAnswers.get(c.user().id + "/" + c.p(1)));
        });
        on("POST", "/questionnaire/projects/{id}/user_project/", this::answerProject);
        // a public class's video: its course card and the video center's record of its video (URL and in-video
        // questions); its ad banner's config is an ad service's, not here
        on("GET", "/postgraduate/common_video/{id}", c -> byId(seed.commonVideos, c.p(1)));
        on("GET", "/tp/video_center/videos/{id}", c -> byId(seed.centerVideos, c.p(1)));
        // home, account, settings, check-in, the daily quote, messages, logs and the home-screen widgets
        on("GET", "/bayuser/user/summary", this::userSummary);
        on("GET", "/pg-app/home/survey", c -> { c.user(); return map(); });
        on("GET", "/pg-app/popup", c -> { c.user(); throw new Failure(404, "no popup"); });
        on("GET", "/deskmate/user_deskmate_plans/status", c -> map("deskmate_status", account(c).deskmateStatus));
        on("GET", "/deskmate/user_applications", c -> { c.user(); return page(list(), c.qi("page", 1), c.qi("ipp", 10)); });
        on("GET", "/intelli/major-picking/target-college-major",
                c -> found(account(c).target, "no target college"));
        on("GET", "/pg-interview/user-major", c -> map("id", found(account(c).majorId, "no major")));
        on("GET", "/user/timezone", c -> map("timezone", account(c).timezone));
        on("PUT", "/user/timezone", c -> {
            account(c).timezone = c.b("timezone", account(c).timezone);
            return map("timezone", account(c).timezone);
        });
        on("GET", "/uc/personal/setting", c -> map("recommend_option", account(c).recommendOption));
        on("PUT", "/uc/personal/setting", c -> {
            account(c).recommendOption = c.body.get("recommend_option").getAsBoolean();
            return map("recommend_option", account(c).recommendOption);
        });
        on("POST", "/uc/checkin", this::checkinToday);
        on("GET", "/uc/checkin/web_url", c -> { c.user(); return map("url", "https://web.vocab.example/opp/checkin"); });
        on("GET", "/uc/checkin/continuous", c -> map("continuous_checkin_days", continuousDays(c.user(), today())));
        on("GET", "/uc/checkin/log", c -> checkinLog(c.user(), today()));
        on("GET", "/uc/checkin/logs", this::checkinLogs);
        on("GET", "/uc/checkin/days_num", c -> map("checkin_days_num", c.user().checkinDates.size()));
        on("GET", "/soup/quotes/today", this::quoteOfToday);
        on("GET", "/uc/session", c -> {
            c.user();
            return map("status", 0, "exp", OffsetDateTime.now().plusDays(30).toEpochSecond());
        });
        on("POST", "/kib/logs", c -> {
            seed.logs.add(c.body);
            return map("count", seed.logs.size());
        });
        on("GET", "/pg-app/checkin-widgets/display-info", this::checkinWidget);
        on("POST", "/pg-app/checkin-widget", c -> {
            account(c).widgetInstalled = c.body.has("is_installed") && c.body.get("is_installed").getAsBoolean();
            return map();
        });
        on("GET", "/stub/images/{name}", c -> placeholderImage());
        on("GET", "/pg-app/study/day-records", this::dayRecords);
        on("GET", "/pg-app/study/records", this::studyRecords);
        on("GET", "/pg-app/schedule/daily-tasks", this::dailyTasks);
        on("PUT", "/pg-app/schedule/daily-tasks/{t}/finish-status", c -> {
            account(c).taskStatus.put(c.p(1), c.b("finish_status", "UNFINISHED"));
            return map();
        });
        // the splash's update check: the latest release (the seed's is the app's own version, so none is newer)
        on("GET", "/lune/app_hotfix_release", c -> seed.appRelease);
        // the day's study and the word tests
        // a round's upload of its study time (seconds) with the learnt items: the day's time of that book's round
        on("POST", "/pg-app/study/words-records", c -> {
            Round r = round(userBook(c, c.b("book_id", "")));
            if (c.b("date", r.date).equals(r.date)) r.learningTime = c.body.get("duration").getAsInt();
            return map();
        });
        // the daily quote's member privileges (fetched again at logout): a user who is no member has none
        on("GET", "/bigmember/user_privileges", c -> map("objects", list()));
    }

    private JsonObject liveCourse(JsonObject l) {
        OffsetDateTime now = OffsetDateTime.now();
        JsonObject out = l.deepCopy();
        out.addProperty("status", now.isBefore(OffsetDateTime.parse(text(l, "start_datetime"))) ? 0
                : now.isBefore(OffsetDateTime.parse(text(l, "end_datetime"))) ? 1
                : l.getAsJsonArray("recorded_video_urls").size() > 0 ? 3 : 2);
        return out;
    }

    private Object videoTags(Call c) {
        c.user();
        for (Plan p : seed.plans) {
            for (JsonObject l : p.liveCourses) {
                if (l.has("recorded_video_name") && text(l, "recorded_video_name").equals(c.q("video_name"))) {
                    return map("tags", l.get("video_tags"));
                }
            }
        }
        throw new Failure(404, "no such video");
    }

    private List<JsonObject> paperSets(Call c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        for (Plan p : seed.plans) if (p.paperSet != null) out.add(p.paperSet);
        return out;
    }

    /** The objects of a named list in each of the given objects, in order. */
    private static List<JsonObject> all(List<JsonObject> of, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : of) out.addAll(items(o, key));
        return out;
    }

    private static List<JsonObject> items(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        return found(first(items, o -> text(o, "id").equals(id)), "not found: " + id);
    }

    private static String text(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private JsonObject writingExercise(String id) {
        return found(first(seed.writingExercises, e -> e.get("id").getAsString().equals(id)), "no such exercise");
    }

    // ---- sign-in

    private Object login(Call c) {
        String account = c.b("account", c.b("username", ""));
        User u = first(seed.users, x -> account.equals(x.username) || account.equals(x.phone));
        if (u == null) throw new Failure(404, "user not found");
        if (!u.password.equals(c.b("password", ""))) throw new Failure(401, "wrong account or password");
        return session(c, u);
    }

    private Object sendSmsCode(Call c) {
        String phone = c.b("phone", "");
        if (!phone.matches("\\d{11}")) throw new Failure(400, "invalid phone number");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return map();
    }

    private Object loginBySms(Call c) {
        String phone = c.b("phone", "");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(c.b("code", ""))) throw new Failure(400, "invalid code");
        smsCodes.remove(phone);
        User u = first(seed.users, x -> phone.equals(x.phone));
        if (u == null) throw new Failure(404, "user not found");
        return session(c, u);
    }

    /** Binds a phone to the signed-in user with the code sent to it; a phone of another account is refused. */
    private Object bindPhone(Call c) {
        User u = c.user();
        String phone = c.b("phone", "");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(c.b("code", ""))) throw new Failure(400, "invalid code");
        if (first(seed.users, x -> phone.equals(x.phone) && x != u) != null) {
            throw new Failure(400, "the phone is bound to another account");
        }
        smsCodes.remove(phone);
        u.phone = phone;
        return map();
    }

    private Object session(Call c, User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.id);
        c.setCookie = "auth_token=" + token + "; Path=/";
        return userJson(u);
    }

    private Object logout(Call c) {
        sessions.remove(c.token());
        c.setCookie = "auth_token=; Path=/; Max-Age=0";
        return map();
    }

    private Map<String, Object> userJson(User u) {
        // a bound phone is one of the account's socials, as the bind-phone step reads it
        List<Object> socials = new ArrayList<>();
        if (u.phone != null && !u.phone.isEmpty()) socials.add(map("provider_name", "phone", "provider_user_id", u.phone));
        return map("id", u.id, "username", u.username, "nickname", u.nickname, "avatar_url", u.avatarUrl,
                "ip_region", "", "socials", socials);
    }

    // ---- home

    private Object profile(Call c) {
        User u = c.user();
        long days = ChronoUnit.DAYS.between(today(), LocalDate.parse(u.examDate));
        return map("exam_date", u.examDate, "source", "", "is_created", true, "countdown_days", (int) days,
                "show_countdown", days >= 0);
    }

    private Object features(Call c) {
        c.user();
        String stage = c.q("exam_stage");
        return map("objects", filter(seed.homeFeatures, f -> stage == null || !f.has("exam_stage")
                || stage.equals(f.get("exam_stage").getAsString()), f -> f));
    }

    private Object checkin(Call c) {
        User u = c.user();
        UserBook ub = currentOrNull(u);
        boolean finished = ub != null && round(ub).taskDone;
        Map<String, Object> bdc = map("code", "bdc", "display", true,
                "finish_status", finished ? "FINISHED" : "NOT_FINISHED",
                "name", "words", "num", ub == null ? 0 : round(ub).done.size(), "operation", "", "required", true,
                "unit", "words", "used_time", ub == null ? 0 : round(ub).learningTime);
        return map("checkin_days_num", u.checkinDates.size(), "date", today().toString(), "note", "",
                "status", u.checkinDates.contains(today().toString()) ? "HAVE_CHECKIN" : "NOT_YET_CHECKIN",
                "tasks", list(bdc));
    }

    // ---- word books

    private Object books(Call c) {
        String tag = c.q("tag_id");
        return page(filter(seed.books, b -> tag == null || tag.equals(b.tagId), this::bookJson),
                c.qi("page", 1), c.qi("ipp", 10));
    }

    private Map<String, Object> bookJson(Book b) {
        int units = (b.vocabIds.size() + b.unitSize - 1) / b.unitSize;
        return map("id", b.id, "name", b.name, "description", b.description, "tag_id", b.tagId,
                "tag_ids", list(b.tagId), "tags", filter(seed.tags, t -> t.id.equals(b.tagId), this::tagJson),
                "total_count", b.vocabIds.size(), "unit_count", units, "book_type", 0,
                "coins", 0, "dictionary_id", b.dictionaryId, "ext_example_name", "", "ext_example_type", 0, "icon_url", "",
                "icon_urls", list(), "intro", list(), "is_custom", false, "is_recommended", false, "note", "",
                "oc_item_id", "", "status", 1, "supports_unit_learning", true, "allow_intelligent_output", b.allowIntelligentOutput,
                "use_ext_example", false, "use_original_example", false);
    }

    private Object tagJson(Tag t) {
        return map("id", t.id, "name", t.name, "description", "", "icon_url", "", "status", 1, "tag_type", t.tagType);
    }

    private Object bookItems(Call c) {
        Book b = book(c.p(1));
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < b.vocabIds.size(); i++) {
            all.add(vocabJson(vocab(b.vocabIds.get(i)), String.valueOf(i / b.unitSize + 1)));
        }
        return encrypted(page(all, c.qi("page", 1), c.qi("ipp", 0)));
    }

    private Object learnTasks(Call c) {
        String bookId = c.q("material_book_id");
        if (bookId == null) bookId = current(c).bookId;
        String id = bookId;
        List<Object> tasks = filter(seed.tasks, t -> t.bookId.equals(id), t -> map("id", t.id,
                "new_count", t.newCount, "review_count", t.reviewCount));
        if (tasks.isEmpty()) throw new Failure(404, "no such book");
        return map("objects", tasks, "default_learning_task_id", ((Map<?, ?>) tasks.get(0)).get("id"));
    }

    /** The book's tasks grouped by their new:review ratio in lowest terms ("1:2"), in task order. */
    private Object learnTaskRatios(Call c) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Object o : (List<?>) ((Map<?, ?>) learnTasks(c)).get("objects")) {
            Map<?, ?> t = (Map<?, ?>) o;
            int n = (Integer) t.get("new_count"), r = (Integer) t.get("review_count");
            int g = java.math.BigInteger.valueOf(n).gcd(java.math.BigInteger.valueOf(r)).intValue();
            groups.computeIfAbsent(n / g + ":" + r / g, k -> new ArrayList<>()).add(t);
        }
        List<Object> ratios = new ArrayList<>();
        groups.forEach((ratio, tasks) -> ratios.add(map("ratio", ratio, "learning_tasks", tasks,
                "default_learning_task_id", ((Map<?, ?>) tasks.get(0)).get("id"))));
        return map("ratios", ratios, "default_ratio", ((Map<?, ?>) ratios.get(0)).get("ratio"));
    }

    private Object createUserBook(Call c) {
        User u = c.user();
        Book b = book(c.b("prilevik_id", ""));
        String taskId = c.b("learning_task_id", null);
        // the app's daily plans are not a book's own (it asks for them with no book): any plan of the seed is taken;
        // with none or one that the seed lacks (a new custom book's), the book's own
        Task t = first(seed.tasks, x -> x.id.equals(taskId));
        if (t == null) t = first(seed.tasks, x -> x.bookId.equals(b.id));
        if (t == null) throw new Failure(400, "no such learning task");
        UserBook ub = first(seed.userBooks, x -> x.userId.equals(u.id) && x.bookId.equals(b.id));
        if (ub == null) {
            ub = new UserBook();
            ub.id = freshUserBookId();
            ub.userId = u.id;
            ub.bookId = b.id;
            ub.createdAt = LocalDateTime.now().toString();
            fillItems(ub);
            seed.userBooks.add(ub);
        }
        ub.taskId = t.id;
        u.currentBook = ub.id;
        return userBookJson(ub);
    }

    private Object switchBook(Call c) {
        User u = c.user();
        String bookId = c.b("prilevik_id", "");
        UserBook ub = first(seed.userBooks, x -> x.userId.equals(u.id) && x.bookId.equals(bookId));
        if (ub == null) throw new Failure(404, "the book is not among the user's books");
        u.currentBook = ub.id;
        return userBookJson(ub);
    }

    private Object uploadVocabs(Call c) {
        c.user();
        String taskId = c.b("task_id", "vt" + nextId++);
        List<String> words = new ArrayList<>();
        c.body.getAsJsonArray("vocabs").forEach(w -> words.add(w.getAsString()));
        vocabUploads.put(taskId, words);
        return map("task_id", taskId);
    }

    /** The task's words that are no word of the seed, and those given twice. */
    private Object checkVocabs(Call c) {
        c.user();
        List<String> words = found(vocabUploads.get(c.q("task_id")), "no such task");
        Set<String> seen = new HashSet<>();
        return map("invalid_vocabs", words.stream().filter(w -> first(seed.vocabs, v -> v.word.equalsIgnoreCase(w)) == null)
                .collect(Collectors.toList()), "repeat_vocabs", words.stream().filter(w -> !seen.add(w.toLowerCase()))
                .collect(Collectors.toList()));
    }

    /** A material book of the task's known words under the first tag given, with a daily plan of its own. */
    private Object createCustomBook(Call c) {
        c.user();
        List<String> words = found(vocabUploads.get(c.b("task_id", "")), "no such task");
        Book b = new Book();
        b.id = "cb" + nextId++;
        b.name = c.b("name", "");
        b.description = "";
        b.tagId = c.body.getAsJsonArray("tag_ids").get(0).getAsString();
        b.unitSize = 10;
        for (String w : words) {
            Vocab v = first(seed.vocabs, x -> x.word.equalsIgnoreCase(w));
            if (v != null && !b.vocabIds.contains(v.id)) b.vocabIds.add(v.id);
        }
        seed.books.add(b);
        Task t = new Task();
        t.id = b.id + "-t";
        t.bookId = b.id;
        t.newCount = 10;
        t.reviewCount = 20;
        seed.tasks.add(t);
        return customBookJson(b);
    }

    /** Removes the given words from the book (and from its learners' items) and renames it. */
    private Object updateCustomBook(Call c) {
        c.user();
        Book b = book(c.p(1));
        if (c.body.has("delete_vocab_ids")) {
            for (JsonElement id : c.body.getAsJsonArray("delete_vocab_ids")) {
                b.vocabIds.remove(id.getAsString());
                for (UserBook ub : seed.userBooks) if (ub.bookId.equals(b.id)) ub.items.remove(id.getAsString());
            }
        }
        b.name = c.b("rename", b.name);
        return customBookJson(b);
    }

    private Map<String, Object> customBookJson(Book b) {
        return map("id", b.id, "name", b.name, "tag", filter(seed.tags, t -> t.id.equals(b.tagId), this::tagJson),
                "total_count", b.vocabIds.size(), "icon_url", "");
    }

    private Object updateUserBook(Call c) {
        UserBook ub = userBook(c, c.p(1));
        String taskId = c.b("learning_task_id", ub.taskId);
        if (first(seed.tasks, t -> t.id.equals(taskId) && t.bookId.equals(ub.bookId)) == null) {
            throw new Failure(400, "no such learning task");
        }
        ub.taskId = taskId;
        return map();
    }

    private Object deleteUserBook(Call c) {
        UserBook ub = userBook(c, c.p(1));
        if (ub.id.equals(c.user().currentBook)) throw new Failure(400, "the current book can't be deleted");
        seed.userBooks.remove(ub);
        return map();
    }

    private Map<String, Object> userBookJson(UserBook ub) {
        Task t = task(ub);
        int finished = count(ub, 2) + count(ub, 1);
        return map("id", ub.id, "user_id", ub.userId, "prilevik_id", ub.bookId, "prilevik", bookJson(book(ub.bookId)),
                "learning_task_id", ub.taskId, "category_name", "", "status", 1, "available", 1,
                "total_count", ub.items.size(), "finished_count", finished, "finish_count", finished,
                "new_count", t.newCount, "review_count", t.reviewCount, "shared_count", 0,
                "created_at", ub.createdAt, "updated_at", ub.createdAt);
    }

    private void fillItems(UserBook ub) {
        Book b = book(ub.bookId);
        for (int i = 0; i < b.vocabIds.size(); i++) {
            Item it = new Item();
            it.id = b.vocabIds.get(i); // the app reads an item's id as its word's id
            it.vocabId = b.vocabIds.get(i);
            it.unit = i / b.unitSize + 1;
            it.updatedAt = ub.createdAt;
            if (ub.learnedVocabIds.contains(it.vocabId)) {
                it.state = 1;
                it.learnedOn = ub.createdAt.substring(0, 10);
            }
            ub.items.put(it.id, it);
        }
    }

    // ---- the day's study

    private Round round(UserBook ub) {
        String today = today().toString();
        if (ub.round == null || !ub.round.date.equals(today)) {
            Round r = new Round();
            r.date = today;
            Task t = task(ub);
            for (Item it : ub.items.values()) {
                if (it.state == 1 && !today.equals(it.learnedOn) && r.c.size() < t.reviewCount) r.c.add(it.id);
            }
            addNewWords(ub, r, t);
            ub.round = r;
        }
        return ub.round;
    }

    private void addNewWords(UserBook ub, Round r, Task t) {
        int added = 0;
        for (Item it : ub.items.values()) {
            if (it.state == 0 && !r.a.contains(it.id) && added < t.newCount) {
                r.a.add(it.id);
                added++;
            }
        }
    }

    private boolean finished(Round r) {
        return r.done.containsAll(r.a) && r.done.containsAll(r.c);
    }

    private boolean canNextTurn(UserBook ub) {
        Round r = round(ub);
        return finished(r) && ub.items.values().stream().anyMatch(it -> it.state == 0 && !r.a.contains(it.id));
    }

    private Object status(UserBook ub) {
        Round r = round(ub);
        int aDone = (int) r.a.stream().filter(r.done::contains).count();
        int cDone = (int) r.c.stream().filter(r.done::contains).count();
        return map("a_count", r.a.size(), "a_finished_count", aDone, "c_count", r.c.size(), "c_finished_count", cDone,
                "can_init_next_turn", canNextTurn(ub), "date", r.date, "is_finished", finished(r),
                "learning_count", count(ub, 1), "learning_time", r.learningTime,
                "remaining_count", r.a.size() + r.c.size() - aDone - cDone,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "turn_count", r.turn, "unit", "");
    }

    private Object flashStatus(Call c) {
        UserBook ub = userBook(c, c.q("book_id"));
        Book b = book(ub.bookId);
        int learnt = (int) ub.items.values().stream().filter(it -> it.state != 0).count();
        int today = (int) ub.items.values().stream().filter(it -> today().toString().equals(it.learnedOn)).count();
        return map("book", map("id", ub.id, "book_type", 0, "name", b.name, "icon_url", ""),
                "date", today().toString(), "finished_count", learnt, "learning_time", ub.flashLearningTime,
                "today_finished_count", today, "total_count", b.vocabIds.size(),
                "turn_count", learnt / b.vocabIds.size(), "uc_required_count", 0);
    }

    /** A page (page, ipp) of the book's words; an item's id is its word's. */
    private Object flashItems(Call c) {
        Book b = book(userBook(c, c.q("book_id")).bookId);
        int page = Integer.parseInt(c.q("page")), ipp = Integer.parseInt(c.q("ipp"));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * ipp; i < Math.min(page * ipp, b.vocabIds.size()); i++) {
            items.add(map("item_id", b.vocabIds.get(i), "item_type", "vocab"));
        }
        return map("ipp", ipp, "page", page, "total", b.vocabIds.size(), "date", today().toString(), "items", items);
    }

    /** By word id: learnt (action 0: unlearned to learning), simple (1) or simple no more (2: back to learning). */
    private Object flashMark(Call c, int action) {
        UserBook ub = userBook(c, c.body.get("book_id").getAsString());
        List<String> done = new ArrayList<>();
        for (JsonElement id : c.body.getAsJsonArray("item_ids")) {
            Item it = ub.items.get(id.getAsString());
            if (it == null) continue;
            if (action == 1) it.state = 2;
            else if (action == 2 ? it.state == 2 : it.state == 0) it.state = 1;
            if (it.learnedOn == null) it.learnedOn = today().toString();
            done.add(id.getAsString());
        }
        if (c.body.has("learning_time")) ub.flashLearningTime += c.body.get("learning_time").getAsInt();
        return map("success_item_ids", done);
    }

    private Object aiQuestions(Call c) {
        Vocab v = vocab(c.p(1));
        String now = LocalDateTime.now().toString();
        String[] asks = {"「%s」是什么意思？", "「%s」怎么用？", "「%s」怎么记？"};
        List<Object> questions = new ArrayList<>();
        for (int i = 0; i < asks.length; i++) {
            questions.add(map("id", "q-" + v.id + "-" + i, "content", String.format(asks[i], v.word), "vocab_id", v.id,
                    "word", v.word, "reference", v.cn, "tag", "", "book_tag_id", "", "created_at", now, "updated_at", now));
        }
        return map("reco_questions", questions);
    }

    private Object nextTurn(Call c) {
        UserBook ub = userBook(c, c.p(1));
        if (!canNextTurn(ub)) throw new Failure(400, "the round is not finished or no new words are left");
        Round r = round(ub);
        r.turn++;
        addNewWords(ub, r, task(ub));
        return map();
    }

    private Object roundItems(Call c) {
        UserBook ub = userBook(c, c.p(1));
        Round r = round(ub);
        return map("date", r.date, "learning_time", r.learningTime,
                "a_not_finished_items", itemList(ub, r.a, r), "c_not_finished_items", itemList(ub, r.c, r));
    }

    private List<Object> itemList(UserBook ub, List<String> ids, Round r) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            if (r.done.contains(id)) continue;
            Item it = ub.items.get(id);
            out.add(map("item_id", it.id, "type", r.a.contains(id) ? 0 : 1, "schedule", it.schedule,
                    "failed_count", it.failedCount, "unknown_count", it.unknownCount, "updated_at", it.updatedAt));
        }
        return out;
    }

    private Object syncItems(Call c) {
        UserBook ub = userBook(c, c.p(1));
        Round r = round(ub);
        String today = today().toString();
        for (String list : new String[]{"a_items", "c_items", "a_items_known", "c_items_known"}) {
            if (!c.body.has(list) || !c.body.get(list).isJsonArray()) continue;
            for (JsonElement e : c.body.getAsJsonArray(list)) {
                JsonObject sent = e.getAsJsonObject();
                Item it = ub.items.get(sent.get("item_id").getAsString());
                if (it == null) throw new Failure(400, "no such item: " + sent.get("item_id").getAsString());
                if (it.state == 0) {
                    it.state = 1;
                    it.learnedOn = today;
                }
                if (sent.has("schedule")) it.schedule = sent.get("schedule").getAsInt();
                if (sent.has("failed_count")) it.failedCount = sent.get("failed_count").getAsFloat();
                if (sent.has("unknown_count")) it.unknownCount = sent.get("unknown_count").getAsInt();
                it.updatedAt = LocalDateTime.now().toString();
                if (list.endsWith("_known")) r.done.add(it.id);
            }
        }
        if (c.body.has("learning_time")) r.learningTime = c.body.get("learning_time").getAsInt();
        return map();
    }

    private Object roundIds(Call c) {
        Round r = round(userBook(c, c.p(1)));
        return map("a_item_ids", r.a, "c_item_ids", r.c, "date", r.date, "total_count", r.a.size() + r.c.size());
    }

    private Object dailyTask(Call c) {
        Round r = round(userBook(c, c.p(1)));
        if (!finished(r)) throw new Failure(400, "the day's words are not finished");
        r.taskDone = true;
        return map();
    }

    private Object progress(Call c) {
        UserBook ub = userBook(c, c.p(1));
        Round r = round(ub);
        int reviewed = (int) r.c.stream().filter(r.done::contains).count();
        return map("simple_learned_items_count", count(ub, 2), "unlearned_items_count", count(ub, 0),
                "learning_items_counts", list(count(ub, 1)), "reviewed_count", reviewed, "review_count", r.c.size());
    }

    private Object daily(Call c) {
        UserBook ub = current(c);
        Round r = round(ub);
        String date = c.q("date") == null ? r.date : c.q("date");
        boolean isToday = date.equals(r.date);
        int known = isToday ? (int) r.a.stream().filter(r.done::contains).count() : 0;
        long created = notes.stream().filter(n -> n.userId.equals(ub.userId)).count();
        return map("date", date,
                "new_words_classification", map("new_count", isToday ? r.a.size() : 0, "new_know_count", known),
                "review_classification", map("review_a_count", isToday ? r.c.size() : 0, "review_b_count", 0,
                        "review_c_count", 0),
                "weekly_checking_logs",
                list(map("date", r.date, "tasks", map("bdc", map("used_time", r.learningTime)))),
                "vocab_note_statistics", map("collect_count", 0, "create_count", (int) created));
    }

    private Object markSimple(Call c) {
        UserBook ub = userBook(c, c.p(1));
        for (JsonElement id : c.body.getAsJsonArray("item_ids")) {
            Item it = ub.items.get(id.getAsString());
            if (it == null) throw new Failure(400, "no such item: " + id.getAsString());
            it.state = 2;
            round(ub).done.add(it.id);
        }
        return map();
    }

    /** A book's words by unit (or, for a user's book, its unlearned ones); unit_index picks one unit. */
    private Object units(Call c, UserBook ub) {
        Book b = ub == null ? book(c.p(1)) : book(ub.bookId);
        String only = c.q("unit_index");
        Map<Integer, List<Object>> byUnit = new TreeMap<>();
        for (int i = 0; i < b.vocabIds.size(); i++) {
            Vocab v = vocab(b.vocabIds.get(i));
            int unit = i / b.unitSize + 1;
            Item it = ub == null ? null : ub.items.get(v.id);
            if ((it != null && it.state != 0) || (only != null && Integer.parseInt(only) != unit)) continue;
            Map<String, Object> word = vocabJson(v, String.valueOf(unit));
            word.put("vocabulary_id", v.id);
            byUnit.computeIfAbsent(unit, k -> new ArrayList<>()).add(word);
        }
        List<Object> out = new ArrayList<>();
        byUnit.forEach((unit, words) -> out.add(map("unit_name", "Unit " + unit, "unit_index", unit,
                "unit_count", (b.vocabIds.size() + b.unitSize - 1) / b.unitSize,
                "item_ids", words.stream().map(w -> ((Map<?, ?>) w).get("id")).collect(Collectors.toList()),
                "items", words)));
        return map("objects", out);
    }

    private Object setState(Call c, String itemId, int state) {
        Item it = found(userBook(c, c.p(1)).items.get(itemId), "no such item");
        it.state = state;
        it.learnedOn = state == 0 ? null : it.learnedOn;
        return map();
    }

    /** The unlearned words of the named user's book that the user has learnt (or marked simple) in another book. */
    private List<Item> knownElsewhere(Call c) {
        UserBook ub = userBook(c, c.p(1));
        Set<String> known = new HashSet<>();
        for (UserBook other : seed.userBooks) {
            if (other == ub || !other.userId.equals(ub.userId)) continue;
            other.items.values().stream().filter(it -> it.state != 0).forEach(it -> known.add(it.vocabId));
        }
        return ub.items.values().stream().filter(it -> it.state == 0 && known.contains(it.vocabId))
                .collect(Collectors.toList());
    }

    private Object filterTask(Object result) {
        String id = "ft" + nextId++;
        filterTasks.put(id, result);
        return map("task_id", id);
    }

    /** A learning word's familiarity, 1 to 5, from its review schedule. */
    private int familiarity(Item it) {
        return Math.max(1, Math.min(5, it.schedule));
    }

    /** The days on which words were first learnt, by month, newest first. */
    private Object calendar(Call c) {
        Map<String, List<String>> months = new TreeMap<>(Collections.reverseOrder());
        for (Item it : userBook(c, c.p(1)).items.values()) {
            if (it.learnedOn == null) continue;
            List<String> days = months.computeIfAbsent(it.learnedOn.substring(0, 7), k -> new ArrayList<>());
            if (!days.contains(it.learnedOn)) days.add(it.learnedOn);
        }
        List<Object> groups = new ArrayList<>();
        months.forEach((month, days) -> groups.add(map("ym_date", month, "dates", days)));
        return map("dates_group", groups);
    }

    /** The lexicon's lists: words of the given state, or (-1) the day's round, or (-2) the words not known in study. */
    private Object wordList(Call c, int state) {
        UserBook ub = userBook(c, c.p(1));
        Round r = round(ub);
        List<Object> words = new ArrayList<>();
        for (Item it : ub.items.values()) {
            boolean inRound = r.a.contains(it.id) || r.c.contains(it.id);
            if (state >= 0 ? it.state != state : state == -1 ? !inRound : it.unknownCount == 0) continue;
            if (c.q("date") != null && !c.q("date").equals(it.learnedOn)) continue;
            words.add(map("unit", String.valueOf(it.unit), "vocab_with_senses", vocabJson(vocab(it.vocabId)),
                    "familiarity", familiarity(it), "word_count", 1, "unknown_count", it.unknownCount,
                    "updated_at", zoned(it.updatedAt), "created_at", it.learnedOn == null ? "" : zoned(it.learnedOn + "T00:00"),
                    "type_of", r.a.contains(it.id) ? "new" : "review"));
        }
        return encrypted(page(words, c.qi("page", 1), c.qi("ipp", 0)));
    }

    // ---- words and search

    private Map<String, Object> vocabJson(Vocab v) {
        return vocabJson(v, "");
    }

    private Map<String, Object> vocabJson(Vocab v, String unit) {
        Map<String, Object> sound = map("ipa_uk", v.ipaUk, "ipa_us", v.ipaUs, "audio_uk_name", "",
                "audio_uk_urls", list(),
                "audio_us_name", "", "audio_us_urls", list());
        Map<String, Object> sense = map("id", v.id + "-s1", "vocabulary_id", v.id, "dictionary_id", "", "pos", v.pos,
                "definition_cn", v.cn, "definition_en", v.en, "sound", sound, "ext_example_ids", list());
        Map<String, Object> def = map("sense_id", v.id + "-s1", "pos", v.pos, "dict_id", "");
        Map<String, Object> defCn = new LinkedHashMap<>(def);
        defCn.put("def", v.cn);
        def.put("def", v.en);
        return map("id", v.id, "ref_id", v.id, "word", v.word, "unit", unit, "comment", "", "senses", list(sense),
                "vocab_type", 0, "vocab_distractors", list(), "word_count", 1, "labels", list(), "sound", sound,
                "content", v.word, "definitions", map("en", list(def), "cn", list(defCn)), "audios", list(map(
                        "sense_id", "", "uk", map("ipa", v.ipaUk, "name", "", "urls", list()),
                        "us", map("ipa", v.ipaUs, "name", "", "urls", list()))));
    }

    private Map<String, Object> examplesJson(Vocab v) {
        return map("vocab_id", v.id, "examples", list(map("id", v.id + "-e1", "dictionary_id", "",
                "vocabulary_id", v.id,
                "sense_id", v.id + "-s1", "content_en", v.exampleEn, "content_cn", v.exampleCn,
                "content_en_v2", v.exampleEn, "audio_uk_urls", list(), "audio_us_urls", list())));
    }

    private List<Object> vocabs(String ids, Function<Vocab, Object> json) {
        List<Object> out = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (!id.isEmpty()) out.add(json.apply(vocab(id)));
        }
        return out;
    }

    private Vocab byWord(String word) {
        return found(first(seed.vocabs, v -> v.word.equalsIgnoreCase(word)), "no such word");
    }

    private Object search(Predicate<Vocab> match) {
        return map("objects", filter(seed.vocabs, match, v -> map("id", v.id, "word", v.word,
                "structured_definition", map("definition", v.cn, "pos", v.pos))));
    }

    // ---- word tests

    /** Today's test takes the words studied today; the stage test every word learnt so far. */
    private List<Item> testItems(UserBook ub, String kind) {
        Round r = round(ub);
        List<Item> out = new ArrayList<>();
        for (Item it : ub.items.values()) {
            if (kind.equals("today") ? r.done.contains(it.id) && it.state == 1 : it.state == 1) out.add(it);
        }
        return out;
    }

    private UserBook testBook(Call c) {
        User u = c.user();
        String bookId = c.q("material_book_id");
        UserBook ub = bookId == null ? current(c)
                : first(seed.userBooks, x -> x.userId.equals(u.id) && (x.bookId.equals(bookId) || x.id.equals(bookId)));
        return found(ub, "no such book");
    }

    private Object testWords(Call c, String kind) {
        List<Object> words = new ArrayList<>();
        for (Item it : testItems(testBook(c), kind)) words.add(vocabJson(vocab(it.vocabId)));
        Map<String, Object> page = page(words, c.qi("page", 1), kind.equals("today") ? 10 : 0);
        page.put("date", today().toString());
        if (kind.equals("today")) page.put("vocabs", page.remove("objects"));
        return page;
    }

    private Object testStatus(Call c, String kind) {
        UserBook ub = testBook(c);
        boolean words = !testItems(ub, kind).isEmpty();
        Map<String, Object> out = map();
        String[] modes = {"watching", "listening", "watching_cn", "spelling", "speaking", "linking"};
        for (int i = 0; i < modes.length; i++) {
            int mode = i + 1;
            boolean done = testResults.stream().anyMatch(t -> t.get("kind").getAsString().equals(kind)
                    && t.get("book").getAsString().equals(ub.id)
                    && t.get("date").getAsString().equals(today().toString())
                    && t.get("test_mode").getAsInt() == mode);
            out.put(modes[i] + "_mode_status", words && !done ? 1 : 0);
            out.put(modes[i] + "_mode_msg", !words ? "no words to test yet" : done ? "tested today" : "");
        }
        return out;
    }

    private Object saveTest(Call c, String kind) {
        UserBook ub = kind.equals("log") ? current(c) : found(first(seed.userBooks, x -> x.userId.equals(c.user().id)
                && (x.bookId.equals(c.b("prile_vik_id", "")) || x.id.equals(c.b("prile_vik_id", "")))), "no such book");
        JsonObject saved = c.body.deepCopy();
        saved.addProperty("kind", kind);
        saved.addProperty("book", ub.id);
        saved.addProperty("date", today().toString());
        if (!saved.has("test_mode")) saved.addProperty("test_mode", 0);
        if (!saved.has("result")) throw new Failure(400, "no result");
        testResults.add(saved);
        return map();
    }

    private Object campTraining(Call c) {
        JsonObject camp = found(first(seed.camps, x -> x.get("plan_id").getAsString().equals(c.p(1))), "no such plan");
        Book b = book(camp.get("book_id").getAsString());
        UserBook ub = currentOrNull(c.user());
        boolean tested = ub != null && testResults.stream().anyMatch(t -> t.get("book").getAsString().equals(ub.id)
                && t.get("date").getAsString().equals(today().toString()));
        return map("correct_mbook_id", b.id, "correct_mbook_name", b.name,
                "require_new_count", camp.get("new_count").getAsInt(), "is_test_finished", tested);
    }

    private Object testLogs(Call c) {
        UserBook ub = current(c);
        String date = c.q("date");
        Set<String> seen = new HashSet<>();
        List<Object> words = new ArrayList<>();
        for (JsonObject t : testResults) {
            if (!t.get("kind").getAsString().equals("log") || !t.get("book").getAsString().equals(ub.id)) continue;
            if (date != null && !date.equals(t.get("date").getAsString())) continue;
            for (JsonElement e : t.getAsJsonArray("result")) {
                String id = e.getAsJsonObject().get("vocab_id").getAsString();
                if (seen.add(id)) words.add(vocabJson(vocab(id)));
            }
        }
        return page(words, c.qi("page", 1), c.qi("ipp", 0));
    }

    private Object distractors(Call c) {
        UserBook ub = current(c);
        List<Object> out = new ArrayList<>();
        for (JsonElement id : c.body.getAsJsonArray("target_vocab_ids")) {
            List<Object> others = new ArrayList<>();
            for (String v : book(ub.bookId).vocabIds) {
                if (!v.equals(id.getAsString()) && others.size() < 3) others.add(vocabJson(vocab(v)));
            }
            out.add(map("target_vocab_id", id.getAsString(), "distractors", others));
        }
        return map("objects", out);
    }

    // ---- the vocabulary size test

    private SizeTest newSizeTest(Call c) {
        SizeTest t = new SizeTest();
        t.id = "vt" + nextId++;
        t.userId = c.user().id;
        sizeTests.put(t.id, t);
        return t;
    }

    /** The user's test named in the body, with the scores that it carries (one word's or a list's) kept. */
    private SizeTest scoreSizeTest(Call c) {
        SizeTest t = sizeTest(c, c.b("vocabtestid", ""));
        if (c.body.has("vocab_id")) t.scores.put(vocab(c.b("vocab_id", "")).id, c.body.get("score").getAsInt());
        if (c.body.has("vocabs")) {
            for (JsonElement e : c.body.getAsJsonArray("vocabs")) {
                JsonObject o = e.getAsJsonObject();
                t.scores.put(vocab(o.get("vocab_id").getAsString()).id, o.get("score").getAsInt());
            }
        }
        return t;
    }

    /** The user's size test of that id. */
    private SizeTest sizeTest(Call c, String id) {
        SizeTest t = sizeTests.get(id);
        if (t == null || !t.userId.equals(c.user().id)) throw new Failure(404, "no such test");
        return t;
    }

    /** The n-th word given: every second word of the seed's list first, then the others (from 0 again after all). */
    private Vocab sizeTestVocab(int n) {
        int size = seed.vocabs.size(), half = (size + 1) / 2, i = n % size;
        return seed.vocabs.get(i < half ? 2 * i : 2 * (i - half) + 1);
    }

    /** The next word, its rank in the seed's list, its sense among two others' and the app's two last choices. */
    private Object sizeTestWord(Call c, SizeTest t) {
        Vocab v = sizeTestVocab(t.given++);
        int rank = seed.vocabs.indexOf(v), size = seed.vocabs.size();
        List<Object> choices = new ArrayList<>();
        for (int k = 0; k < 3; k++) {
            Vocab o = seed.vocabs.get((rank + k) % size);
            choices.add(map("pos", o.pos, "word", o.word, "definition", o.cn, "is_answer", k == 0 ? 1 : 0));
        }
        Collections.rotate(choices, rank % 3);
        for (int k = 0; k < 2; k++) choices.add(map("pos", "", "word", "", "definition", "", "is_answer", 0));
        List<Object> audio = list("http://" + c.host + "/stub/audio/" + v.id + ".wav");
        String now = zoned(LocalDateTime.now().withNano(0).toString());
        return map("vocabtestid", t.id, "vocab", map("id", v.id, "created_at", now, "updated_at", now, "word", v.word,
                "rank", rank + 1, "pos", 0, "definition", v.cn, "us_audio_name", v.word, "us_audio_urls", audio,
                "uk_audio_name", v.word, "uk_audio_urls", audio, "vocab_id", v.id, "choices", choices));
    }

    /** The next half of the seed's words to tick (the first list, then the second). */
    private Object sizeTestList(SizeTest t) {
        List<Object> words = new ArrayList<>();
        int half = (seed.vocabs.size() + 1) / 2;
        for (int n = t.given; n < t.given + half; n++) {
            Vocab v = sizeTestVocab(n);
            words.add(map("vocab_id", v.id, "word", v.word));
        }
        t.given += half;
        return map("vocabs", words, "vocabtestid", t.id);
    }

    /**
     * The size found: the share of the words given that the user knows, of all the seed's words; its level, and the
     * share of other users' latest results of the type that are lower. It stands as the user's latest of the type.
     */
    private Object vocabSize(Call c) {
        SizeTest t = scoreSizeTest(c);
        int type = c.body.get("test_type").getAsInt();
        long known = t.scores.values().stream().filter(s -> s == 1).count();
        int size = t.scores.isEmpty() ? 0 : Math.round((float) known * seed.vocabs.size() / t.scores.size());
        String[] levels = {"初级", "中级", "中高级", "高级"};
        String level = levels[Math.min(3, size * 4 / Math.max(1, seed.vocabs.size()))];
        List<Map<String, Object>> others = sizeResults.entrySet().stream()
                .filter(e -> e.getKey().endsWith(":" + type) && !e.getKey().startsWith(t.userId + ":"))
                .map(Map.Entry::getValue).collect(Collectors.toList());
        float overRate = others.isEmpty() ? 0f
                : (float) others.stream().filter(r -> (int) r.get("size") < size).count() / others.size();
        String now = OffsetDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern(
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSxx"));
        Map<String, Object> result = map("id", t.id, "vocabtestid", t.id, "test_type", type, "user_id", t.userId,
                "size", size, "over_rate", overRate, "size_doc", map("app", "", "app_level", level,
                        "vocab_level", level, "comment", "测试的" + t.scores.size() + "个词认识" + known + "个，词汇量" + level,
                        "comment_title", "词汇量" + level, "ad_url", ""),
                "share_info", "", "created_at", now, "updated_at", now);
        sizeResults.put(t.userId + ":" + type, result);
        return result;
    }

    /** The words of the book that the test's ticks show as known. */
    private Object easyWords(Call c) {
        SizeTest t = sizeTest(c, c.p(1));
        List<Object> words = new ArrayList<>();
        for (String id : book(c.q("book_id")).vocabIds) {
            if (t.scores.getOrDefault(id, 0) == 1) words.add(map("relation", "known", "vocab_id", id,
                    "vocab_content", vocab(id).word));
        }
        return map("test_id", t.id, "vocabs", words);
    }

    /** The easy words that the user kept ticked (status 1) become simple words of the user's copy of the book. */
    private Object confirmEasyWords(Call c) {
        UserBook ub = userBook(c, c.b("book_id", ""));
        for (JsonElement e : c.body.getAsJsonArray("vocabs")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("status").getAsInt() != 1) continue;
            for (Item it : ub.items.values()) {
                if (it.vocabId.equals(o.get("vocab_id").getAsString()) && it.state == 0) it.state = 2;
            }
        }
        return map();
    }

    // ---- walkman: an order is created and stays unpaid (no billing here)

    private Object walkmanOrder(Call c) {
        c.user();
        WalkmanItem item = found(first(seed.walkmanItems, w -> w.id.equals(c.b("walkman_id", ""))), "no such item");
        JsonObject order = new JsonObject();
        order.addProperty("id", "o" + nextId++);
        order.addProperty("status", 1);
        order.addProperty("walkman_id", item.id);
        orders.put(order.get("id").getAsString(), order);
        return order;
    }

    // ---- favourites

    private Map<String, String> favourites(User u) {
        return favourites.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    private List<Object> favouriteList(User u) {
        return favouriteList(u, "", "unlearned");
    }

    /** The favourite words added on a day (its date's beginning; "" all), newest first, as of the given type. */
    private List<Object> favouriteList(User u, String addedOn, String typeOf) {
        List<Object> out = new ArrayList<>();
        favourites(u).forEach((id, at) -> {
            if (at.startsWith(addedOn)) out.add(map(
                    "wordlog", map("app_name", "", "created_at", zoned(at), "updated_at", zoned(at)),
                    "vocabulary", vocabJson(vocab(id)), "type_of", typeOf, "familiarity", 0));
        });
        Collections.reverse(out);
        return out;
    }

    private Object addFavourite(Call c) {
        Vocab v = vocab(c.b("vocab_id", ""));
        favourites(c.user()).putIfAbsent(v.id, LocalDateTime.now().toString());
        return map();
    }

    private Object deleteFavourites(Call c) {
        Map<String, String> mine = favourites(c.user());
        for (JsonElement id : c.body.getAsJsonArray("vocab_ids")) mine.remove(id.getAsString());
        return map();
    }

    private Object favouriteCheck(Call c) {
        Map<String, String> mine = favourites(c.user());
        List<Object> out = new ArrayList<>();
        for (String id : c.q("vocab_ids").split(",")) {
            if (!id.isEmpty()) out.add(map("vocab_id", id, "exists", mine.containsKey(id)));
        }
        return map("objects", out);
    }

    private Object favouriteStatistics(Call c) {
        Map<String, String> mine = favourites(c.user());
        String today = today().toString();
        int addedToday = (int) mine.values().stream().filter(at -> at.startsWith(today)).count();
        return map("total_count", mine.size(), "simple_count", 0, "unlearned_count", mine.size(),
                "today_count", addedToday, "learning_count", 0);
    }

    // ---- notes

    private Object userNotes(Call c) {
        User u = c.user();
        String vocabId = c.q("vocab_id");
        List<Object> out = new ArrayList<>();
        for (Note n : notes) {
            if (!n.userId.equals(u.id) || (vocabId != null && !vocabId.equals(n.vocabId))) continue;
            out.add(map("id", n.id, "user_info", map("id", u.id, "nickname", u.nickname), "vocab_note", map(
                    "id", n.id, "content", n.content, "content_type", n.contentType, "user_id", u.id,
                    "vocab_id", n.vocabId, "remark", "", "user_info", map("id", u.id, "nickname", u.nickname))));
        }
        return page(out, c.qi("page", 1), c.qi("ipp", 10));
    }

    /**
     * The notes page's list: the user's notes grouped by word (type 3, the user's own), of one book's words when a
     * book_id is given, or a shared note book's (its owner's notes on its book's words); note_type 0 asks for
     * collected notes, which are kept nowhere here.
     */
    private Object noteGroups(Call c) {
        User u = c.user();
        String bookId = c.q("book_id");
        String ownerId = u.id;
        if (c.q("vocab_note_book_id") != null) {
            NoteBook nb = noteBook(c.q("vocab_note_book_id"), null);
            ownerId = nb.userId;
            bookId = nb.bookId;
        }
        List<String> bookWords = bookId == null || bookId.isEmpty() ? null : book(bookId).vocabIds;
        Map<String, List<Object>> byWord = new LinkedHashMap<>();
        if (c.qi("note_type", 1) != 0) {
            for (Note n : notes) {
                if (!n.userId.equals(ownerId) || (bookWords != null && !bookWords.contains(n.vocabId))) continue;
                byWord.computeIfAbsent(n.vocabId, k -> new ArrayList<>()).add(map("id", n.id, "content", n.content,
                        "content_type", n.contentType, "type", 3, "original_id", n.id, "vocab_id", n.vocabId,
                        "word", vocab(n.vocabId).word));
            }
        }
        List<Object> groups = new ArrayList<>();
        byWord.forEach((vocabId, list) -> groups.add(map("vocab_id", vocabId, "word", vocab(vocabId).word, "notes", list)));
        return page(groups, c.qi("page", 1), c.qi("ipp", 10));
    }

    /** The notes on a word that the word's page shows: the user's own (type 1, a note that its writer keeps). */
    private Object wordNotes(User u, String vocabId) {
        return map("vocab_id", vocabId, "error_msg", "", "vocab_risk_level", 0, "notes", filter(notes,
                n -> n.userId.equals(u.id) && n.vocabId.equals(vocabId), n -> map("id", n.id, "content", n.content,
                        "content_type", n.contentType, "collect_count", 0, "original_id", n.id, "type", 1,
                        "vocab_id", n.vocabId)));
    }

    private Object createNote(Call c) {
        Note n = new Note();
        n.userId = c.user().id;
        n.vocabId = vocab(c.b("vocab_id", "")).id;
        n.content = c.b("content", "");
        if (n.content.trim().isEmpty()) throw new Failure(400, "empty note");
        n.contentType = c.body.has("content_type") ? c.body.get("content_type").getAsInt() : 0;
        n.id = "n" + nextId++;
        n.createdAt = LocalDateTime.now().toString();
        notes.add(n);
        return map("id", n.id);
    }

    private Object updateNote(Call c) {
        Note n = note(c);
        n.content = c.b("content", n.content);
        return map("id", n.id);
    }

    private Note note(Call c) {
        String userId = c.user().id;
        return found(first(notes, n -> n.id.equals(c.p(1)) && n.userId.equals(userId)), "no such note");
    }

    // ---- message center

    private List<Message> inbox(User u, String columnId) {
        List<Message> out = new ArrayList<>();
        for (Message m : seed.messages) {
            if (m.userId.equals(u.id) && (columnId == null || m.columnId.equals(columnId))) out.add(m);
        }
        return out;
    }

    private int unread(User u, String columnId) {
        int n = 0;
        for (Message m : inbox(u, columnId)) if (!m.read && !blocked(u).contains(m.columnId)) n++;
        return n;
    }

    private Set<String> blocked(User u) {
        return blockedColumns.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    private Object columns(Call c) {
        User u = c.user();
        return filter(seed.columns, col -> true, col -> {
            List<Message> in = inbox(u, col.id);
            return map("id", col.id, "title", col.title, "icon_url", col.iconUrl,
                    "summary", in.isEmpty() ? col.summary : in.get(in.size() - 1).title,
                    "unread_count", unread(u, col.id));
        });
    }

    private Object messages(Call c) {
        List<Object> out = new ArrayList<>();
        for (Message m : inbox(c.user(), c.p(1))) {
            out.add(0, map("id", m.id, "title", m.title, "content", m.content, "created_at", m.createdAt,
                    "link", m.link, "image_url", m.imageUrl, "is_read", m.read));
        }
        return page(out, c.qi("page", 1), c.qi("ipp", 20));
    }

    private Object announceJson(Message m) {
        return map("id", m.id, "status", m.read ? 1 : 0, "title", m.title, "content_html", "<p>" + m.content + "</p>",
                "redirect_url", m.link, "message_created_at", m.createdAt);
    }

    private Message message(Call c) {
        String userId = c.user().id;
        return found(first(seed.messages, m -> m.id.equals(c.p(1)) && m.userId.equals(userId)), "no such message");
    }

    private Object blockColumn(Call c) {
        found(first(seed.columns, col -> col.id.equals(c.p(1))), "no such column");
        if (c.body.has("is_blocked") && c.body.get("is_blocked").getAsBoolean()) blocked(c.user()).add(c.p(1));
        else blocked(c.user()).remove(c.p(1));
        return map();
    }

    // ---- learning profile and note books

    /** Saves the interview's answers: the identity, the sub-goal and the other skills, by their keys in the choices. */
    private Object saveProfile(Call c) {
        User u = c.user();
        Map<String, Object> p = profiles.computeIfAbsent(u.id, k -> map("declaration", "", "goal_deadline", "",
                "goal_target_year", "", "level", 0, "other_skills", list(), "has_physical_book", false,
                "tag_id", "", "tag_id_v2", "", "next_url", "", "tab_id", ""));
        JsonObject choices = seed.profileChoices;
        if (c.body.has("identity")) {
            JsonObject id = byKey(items(choices.getAsJsonObject("identity"), "choices"), c.body.get("identity"));
            p.put("identity", map("key", id.get("key").getAsInt(), "name", text(id, "name"),
                    "identity_url", text(id, "image_url")));
        }
        if (c.body.has("goal")) {
            for (JsonObject type : items(choices.getAsJsonObject("goal"), "choices")) {
                JsonObject sub = first(items(type, "sub"), x -> x.get("key").equals(c.body.get("goal")));
                if (sub != null) p.put("goal", map("key", sub.get("key").getAsInt(), "name", text(sub, "name"),
                        "type", type.get("type").getAsInt()));
            }
            found(p.get("goal"), "no such goal");
        }
        for (String key : new String[] {"goal_target_year", "goal_deadline", "declaration"}) {
            p.put(key, c.b(key, (String) p.get(key)));
        }
        if (c.body.has("level")) p.put("level", c.body.get("level").getAsInt());
        if (c.body.has("other_skills")) {
            List<Object> skills = list();
            for (JsonElement key : c.body.getAsJsonArray("other_skills")) {
                JsonObject skill = byKey(items(choices.getAsJsonObject("other_skill"), "choices"), key);
                skills.add(map("key", key.getAsInt(), "name", text(skill, "name")));
            }
            p.put("other_skills", skills);
        }
        return p;
    }

    private static JsonObject byKey(List<JsonObject> items, JsonElement key) {
        return found(first(items, o -> o.get("key").equals(key)), "no such choice: " + key);
    }

    /** The learnt words (learning or known) of the user's book that the call names by material_book_id. */
    private List<Vocab> learnt(Call c) {
        List<Vocab> out = new ArrayList<>();
        for (Item it : userBook(c, c.q("material_book_id")).items.values()) {
            if (it.state != 0) out.add(vocab(it.vocabId));
        }
        return out;
    }

    private Object noteBooks(Call c) {
        User u = c.user();
        String id = c.q("id");
        return map("objects", filter(noteBooks, nb -> id == null ? nb.userId.equals(u.id) || nb.members.contains(u.id)
                : nb.id.equals(id), nb -> {
                    User owner = first(seed.users, x -> x.id.equals(nb.userId));
                    Book b = book(nb.bookId);
                    return map("id", nb.id, "title", b.name, "type", nb.userId.equals(u.id) ? 0 : 1,
                            "book", map("id", b.id, "name", b.name),
                            "user_info", map("id", owner.id, "nickname", owner.nickname),
                            "vocab_note_count", notes.stream().filter(n -> n.userId.equals(nb.userId)
                                    && b.vocabIds.contains(n.vocabId)).count());
                }));
    }

    private Object createNoteBook(Call c) {
        NoteBook nb = new NoteBook();
        nb.userId = c.user().id;
        nb.bookId = book(c.b("book_id", "")).id;
        if (first(noteBooks, x -> x.userId.equals(nb.userId) && x.bookId.equals(nb.bookId)) != null) {
            throw new Failure(400, "note book exists");
        }
        nb.id = "nb" + nextId++;
        noteBooks.add(nb);
        return map("id", nb.id);
    }

    /** A note book by id; owned by the given user unless that is null. */
    private NoteBook noteBook(String id, String ownerId) {
        return found(first(noteBooks, nb -> nb.id.equals(id) && (ownerId == null || nb.userId.equals(ownerId))),
                "no such note book");
    }

    // ---- the speaking course (conch) and the pronunciation course (phoneme)

    private JsonObject conchCourse(Call c) {
        String userId = c.user().id;
        return found(first(seed.conchCourses, k -> text(k, "id").equals(c.p(1))
                && k.getAsJsonArray("user_ids").contains(new com.google.gson.JsonPrimitive(userId))), "no such course");
    }

    private JsonObject conchTask(Call c) {
        return byId(items(conchCourse(c), "tasks"), c.p(2));
    }

    /** The user's learning of a task: 0 not started, 1 learning, 2 all four parts done (the task's learn status 1). */
    private JsonObject conchLearning(Call c, JsonObject task) {
        return conchLearning(c.user().id + "/" + c.p(1) + "/" + text(task, "id"), c.p(1), text(task, "id"));
    }

    private JsonObject conchLearning(String key, String courseId, String taskId) {
        return conchLearning.computeIfAbsent(key, k -> {
            JsonObject l = OUT.toJsonTree(map("user_id", k.substring(0, k.indexOf('/')), "plan_course_id", courseId,
                    "task_id", taskId, "progress", 0, "status", 0, "duration", 0)).getAsJsonObject();
            for (String s : new String[] {"phone_recog", "word_listening", "main_idea", "echoing", "shadowing",
                    "listening_comprehension"}) l.addProperty(s, 0);
            return l;
        });
    }

    private Map<String, Integer> conchAnswers(Call c, JsonObject task) {
        return conchAnswers.computeIfAbsent(c.user().id + "/" + c.p(1) + "/" + text(task, "id"), k -> new HashMap<>());
    }

    private int conchScore(JsonObject l) {
        int score = 0;
        for (String s : new String[] {"phone_recog", "word_listening", "main_idea", "echoing", "shadowing",
                "listening_comprehension"}) score += l.get(s).getAsInt();
        return score;
    }

    private Object conchTaskJson(Call c, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("consolidation");
        JsonObject l = conchLearning(c, t);
        Map<String, Object> result = conchChallengeResult(c, t);
        boolean challenged = (int) result.get("status") == 2;
        o.addProperty("learn_status", l.get("status").getAsInt() == 2 ? 1 : 0);
        o.addProperty("status", l.get("status").getAsInt());
        o.addProperty("task_schedule_status", l.get("progress").getAsInt());
        o.addProperty("consolidation_status", challenged ? 1 : 0);
        if (challenged) {
            o.addProperty("consolidation_level", (int) result.get("level"));
            o.add("consolidation_info", OUT.toJsonTree(map("on_time", 1)));
        }
        o.add("intro_audio_urls", new JsonArray());
        o.add("img_urls", new JsonArray());
        return o;
    }

    /** The challenge's questions, each with the level of the user's answer (0 perfect, 1 great, 2 good). */
    private JsonObject conchChallenge(Call c, JsonObject t) {
        JsonObject k = t.getAsJsonObject("consolidation").deepCopy();
        Map<String, Integer> answers = conchAnswers(c, t);
        for (JsonObject q : items(k, "questions")) {
            Integer level = answers.get(text(q, "id"));
            q.addProperty("consolidation_id", text(k, "id"));
            q.addProperty("finish_status", level == null ? 0 : 1);
            if (text(q, "audio_url").isEmpty()) q.addProperty("audio_url", "http://" + c.host + "/stub/audio/" + text(q, "id") + ".wav");
            if (level != null) q.addProperty("level", level);
        }
        k.addProperty("task_id", text(t, "id"));
        k.addProperty("question_count", k.getAsJsonArray("questions").size());
        return k;
    }

    /** Half a second of silence (WAV, 8 kHz, 8-bit mono). */
    private static byte[] silentAudio() {
        int samples = 4000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    /** The user's challenge result: status 2 once every question is answered, its level 0 to 5 by the answers. */
    private Map<String, Object> conchChallengeResult(Call c, JsonObject t) {
        List<JsonObject> questions = items(t.getAsJsonObject("consolidation"), "questions");
        Map<String, Integer> answers = conchAnswers(c, t);
        int[] counts = new int[3];
        answers.values().forEach(level -> counts[Math.min(Math.max(level, 0), 2)]++);
        boolean done = answers.size() == questions.size();
        int level = questions.isEmpty() ? 0 : (2 * counts[0] + counts[1]) * 5 / (2 * questions.size());
        JsonObject l = conchLearning(c, t);
        Map<String, Object> out = map("id", text(t.getAsJsonObject("consolidation"), "id"), "user_id", c.user().id,
                "plan_course_id", c.p(1), "task_id", text(t, "id"), "status", done ? 2 : answers.isEmpty() ? 0 : 1,
                "level", level, "duration", l.get("duration").getAsInt(), "perfect_count", counts[0],
                "great_count", counts[1], "good_count", counts[2], "nice_count", 0, "wrong_count", 0,
                "question_count", questions.size(), "questions", conchChallenge(c, t).getAsJsonArray("questions"));
        out.put("user_current_consolidation", map("id", out.get("id"), "status", out.get("status"), "level", level,
                "duration", out.get("duration"), "perfect_count", counts[0], "great_count", counts[1],
                "good_count", counts[2]));
        return out;
    }

    private Object conchLearningInfo(Call c) {
        User u = c.user();
        int score = 0;
        for (JsonObject l : conchLearning.values()) if (u.id.equals(text(l, "user_id"))) score += conchScore(l);
        int[] time = usedTime(u);
        return map("user_id", u.id, "level", 1, "level_name", "初级", "score", score, "max_score", 100,
                "checkin_days", u.checkinDates.size(), "continuous_days", 0, "is_vip", false,
                "today_used_time", time[1], "total_used_time", time[2]);
    }

    private Object conchCheckinInfo(Call c) {
        JsonObject t = conchTask(c);
        JsonObject l = conchLearning(c, t);
        long finished = conchLearning.values().stream().filter(x -> text(x, "user_id").equals(c.user().id)
                && x.get("status").getAsInt() == 2).count();
        Map<String, Object> out = map("duration", l.get("duration").getAsInt(), "text_word_count",
                t.get("text_word_count").getAsInt(), "level", 1, "finished_count", finished, "score", conchScore(l),
                "extra_score", 0, "level_up", false, "checkin_days", c.user().checkinDates.size());
        for (String s : new String[] {"phone_recog", "word_listening", "main_idea", "echoing", "shadowing",
                "listening_comprehension"}) out.put(s, l.get(s).getAsInt());
        return out;
    }

    private Object skillJson(Call c, JsonObject k) {
        JsonObject o = k.deepCopy();
        JsonObject done = conchLearning.get(c.user().id + "/skill/" + text(k, "id"));
        int status = done == null ? 0 : 1;
        o.add("user_info", OUT.toJsonTree(map("eval_status", 0, "score", status * k.get("score").getAsInt(),
                "status", status, "progress", status * 100)));
        return o;
    }

    /** Seconds of study: the day they count for (epoch day), today's and the total. */
    private int[] usedTime(User u) {
        int[] time = usedTime.computeIfAbsent(u.id, k -> new int[3]);
        if (time[0] != today().toEpochDay()) {
            time[0] = (int) today().toEpochDay();
            time[1] = 0;
        }
        return time;
    }

    private JsonObject lesson(String id) {
        return byId(all(seed.phonemeUnits, "lessons"), id);
    }

    private JsonObject phoneme(String id) {
        return byId(all(all(seed.phonemeUnits, "lessons"), "phonemes"), id);
    }

    private Map<String, Object> lessonJson(Call c, JsonObject l) {
        boolean done = phonemeScores.keySet().stream().anyMatch(k -> k.startsWith(c.user().id + "/" + text(l, "id") + "/"));
        return map("id", text(l, "id"), "unit_id", text(l, "unit_id"), "title", text(l, "title"),
                "intro_audio_name", text(l, "intro_audio_name"), "intro_audio_duration",
                l.get("intro_audio_duration").getAsDouble(), "intro_audio_urls", l.get("intro_audio_urls"),
                "phonemes", phonemes(l), "status", done ? 1 : 0);
    }

    private List<Object> phonemes(JsonObject l) {
        return filter(items(l, "phonemes"), p -> true, this::phonemeJson);
    }

    private JsonObject phonemeJson(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("words");
        o.remove("letter_combinations");
        return o;
    }

    private Map<String, Object> practiceWord(JsonObject ph, JsonObject w) {
        return map("id", text(w, "id"), "content", text(w, "content"), "word_phoneme", text(w, "word_phoneme"),
                "audio_duration", 1.0, "phoneme_id", text(ph, "id"), "letter_combination_id",
                text(w, "letter_combination_id"), "word_type", 0, "tip_practicing_content",
                text(ph, "tip_practicing_content"), "audio_urls", list());
    }

    /** A word of a minimal pair, from its row [word, phonetic, phoneme id, ...] at the given column. */
    private static Map<String, Object> phonemeWord(JsonArray row, int at) {
        String word = row.get(at).getAsString();
        return map("id", word, "content", word, "word_phoneme", row.get(at + 1).getAsString(), "audio_duration", 1.0,
                "phoneme_id", row.get(at + 2).getAsString(), "letter_combination_id", "", "word_type", 0,
                "audio_urls", list());
    }

    private List<Map<String, Object>> phonemeSentences(JsonObject l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject s : items(l, "sentences")) out.add(map("id", text(s, "id"), "lesson_id", text(l, "id"),
                "content_en", text(s, "content_en"), "content_cn", text(s, "content_cn"), "audio_duration", 2.0,
                "source", text(s, "source"), "formatted_content_en", text(s, "formatted_content_en"),
                "audio_urls", list(), "formatted_sections", s.get("formatted_sections")));
        return out;
    }

    // ---- exam training

    private Object examJson(JsonObject e) {
        return map("id", text(e, "id"), "name", text(e, "name"), "level", e.get("level"),
                "suggestions", e.get("suggestions"));
    }

    private JsonObject examSection(String id) {
        return byId(all(all(seed.exams, "parts"), "sections"), id);
    }

    private JsonObject examPart(JsonObject section) {
        return found(first(all(seed.exams, "parts"), p -> items(p, "sections").contains(section)), "no part");
    }

    /** The section that holds a questionnaire project. */
    private JsonObject examProject(String projectId) {
        return found(first(all(all(seed.exams, "parts"), "sections"),
                s -> text(s.getAsJsonObject("project"), "id").equals(projectId)), "no such project");
    }

    /**
     * The user's answers to a section's questions: each is marked against its key with the key's analysis (an open
     * question's note is its reference answer); a choice section is scored from them, an open one waits for the
     * user's own grade.
     */
    private Object answerProject(Call c) {
        JsonObject section = examProject(c.p(1));
        Map<String, String> given = new HashMap<>();
        for (JsonElement e : c.body.getAsJsonArray("user_questions")) {
            JsonObject a = e.getAsJsonObject();
            given.put(text(a, "question_id"), a.has("answer") && !a.get("answer").isJsonNull() ? text(a, "answer") : "");
        }
        List<Object> out = new ArrayList<>();
        int right = 0;
        boolean open = false;
        for (JsonObject q : all(items(section.getAsJsonObject("project"), "sections"), "questions")) {
            String key = text(q, "answer"), answer = given.getOrDefault(text(q, "id"), "");
            open |= key.isEmpty();
            if (!key.isEmpty() && key.equals(answer)) right++;
            String note = key.isEmpty() ? text(q, "analysis") : String.format("正确答案：%s；你的答案：%s，%s。%s", key,
                    answer.isEmpty() ? "未作答" : answer, key.equals(answer) ? "正确" : "错误", text(q, "analysis"));
            out.add(map("question_id", text(q, "id"), "answer", answer, "notes", list(note)));
        }
        float score = right * section.get("question_score").getAsFloat();
        if (!open) examScores.put(c.user().id + "/" + text(section, "id"), score);
        JsonObject project = OUT.toJsonTree(open ? map("user_questions", out)
                : map("user_questions", out, "score", score)).getAsJsonObject();
        examAnswers.put(c.user().id + "/" + c.p(1), project);
        return project;
    }

    // ---- word books, the lexicon, walkman and favourites

    /** A time of the server's day as the app reads a timestamp: with its offset ("2026-12-01T08:00:00+0800"). */
    private static String zoned(String local) {
        return LocalDateTime.parse(local).atZone(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
    }

    /** An id that no user book has yet (the seed's are numbered the same way). */
    private String freshUserBookId() {
        while (true) {
            String id = "ub" + nextId++;
            if (first(seed.userBooks, x -> x.id.equals(id)) == null) return id;
        }
    }

    /** The book of the last answer whose choice names one; its choice's name is the recommendation's source. */
    private Object recommendedBook(Call c) {
        JsonObject picked = null;
        for (JsonElement answer : c.body.getAsJsonArray("data")) {
            String id = answer.getAsJsonObject().get("choice_id").getAsString();
            for (JsonObject set : seed.recommendQuestions) {
                for (JsonElement question : set.getAsJsonArray("question_with_choice")) {
                    for (JsonElement choice : question.getAsJsonObject().getAsJsonArray("choices")) {
                        JsonObject ch = choice.getAsJsonObject();
                        if (ch.get("id").getAsString().equals(id) && ch.has("prile_vik_id")) picked = ch;
                    }
                }
            }
        }
        JsonObject choice = found(picked, "no book for these answers");
        Book b = book(choice.get("prile_vik_id").getAsString());
        return map("prile_vik", bookJson(b), "description", b.description, "source_name",
                choice.get("name").getAsString(), "feature_url", map("day", "", "night", ""));
    }

    /** The seed's books that the user has not added. */
    private List<Object> notAdded(Call c) {
        User u = c.user();
        return filter(seed.books, b -> seed.userBooks.stream()
                .noneMatch(ub -> ub.userId.equals(u.id) && ub.bookId.equals(b.id)), this::bookJson);
    }

    // ---- home, account, settings, check-in, the daily quote, logs and the home-screen widgets

    private Account account(Call c) {
        String userId = c.user().id;
        return found(first(seed.accounts, a -> a.userId.equals(userId)), "no account");
    }

    /** The user's summary: the account, the books on the desk, the check-in days and the words learnt. */
    private Object userSummary(Call c) {
        User u = c.user();
        List<UserBook> books = seed.userBooks.stream().filter(ub -> ub.userId.equals(u.id)).collect(Collectors.toList());
        int learnt = 0;
        for (UserBook ub : books) learnt += ub.items.size() - count(ub, 0);
        return map("user", userJson(u), "books_count", books.size(), "current_book_id", u.currentBook,
                "checkin_days_num", u.checkinDates.size(), "continuous_checkin_days", continuousDays(u, today()),
                "learned_words_count", learnt, "exam_date", u.examDate);
    }

    private int continuousDays(User u, LocalDate day) {
        LocalDate d = u.checkinDates.contains(day.toString()) ? day : day.minusDays(1);
        int n = 0;
        while (u.checkinDates.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private Object checkinToday(Call c) {
        User u = c.user();
        String day = today().toString();
        if (!u.checkinDates.contains(day)) u.checkinDates.add(day);
        return checkinLog(u, today());
    }

    private Map<String, Object> checkinLog(User u, LocalDate day) {
        List<String> days = new ArrayList<>(u.checkinDates);
        Collections.sort(days);
        boolean done = days.contains(day.toString());
        return map("date", day.toString(), "checkin_days_index", done ? days.indexOf(day.toString()) + 1 : 0,
                "note", "", "is_in_audit", false, "status", done ? "已打卡" : "未打卡");
    }

    /** A month's check-in days (year_month "yyyy-MM", this month if none), or with mode MAKE_UP the missed days of the last week. */
    private Object checkinLogs(Call c) {
        User u = c.user();
        List<Object> out = new ArrayList<>();
        if ("MAKE_UP".equals(c.q("mode"))) {
            for (int i = 1; i <= 7; i++) {
                LocalDate d = today().minusDays(i);
                if (!u.checkinDates.contains(d.toString())) out.add(checkinLog(u, d));
            }
            return out;
        }
        String month = c.q("year_month") == null || c.q("year_month").isEmpty()
                ? today().toString().substring(0, 7) : c.q("year_month");
        for (String d : u.checkinDates) if (d.startsWith(month)) out.add(0, checkinLog(u, LocalDate.parse(d)));
        return out;
    }

    private Object quoteOfToday(Call c) {
        c.user();
        JsonObject q = seed.quotes.get((int) Math.floorMod(today().toEpochDay(), (long) seed.quotes.size())).deepCopy();
        q.addProperty("assign_date", today().toString());
        return q;
    }

    private Object checkinWidget(Call c) {
        User u = c.user();
        boolean today = u.checkinDates.contains(today().toString());
        int streak = continuousDays(u, today());
        int broken = 0;
        if (!today && !u.checkinDates.isEmpty()) {
            LocalDate d = today().minusDays(1);
            while (!u.checkinDates.contains(d.toString())) {
                broken++;
                d = d.minusDays(1);
            }
        }
        String image = "http://" + c.host + "/stub/images/checkin.png";
        return map("logo_img", "", "display_img_info", map("color", "#FFB74D", "c_color", "#FFE0B2", "name", "default",
                        "urls", list(image), "url", image),
                "text_type", !today && broken > 0 ? 3 : 1, "time_range", "", "continuous_checkin_days", streak,
                "broken_checkin_days", broken, "is_checkin_today", today);
    }

    /** A plain placeholder picture (one solid colour) for the widgets' display images. */
    private static byte[] placeholderImage() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 120,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xFF, 0xE0, 0xB2));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The seconds studied per scene on each day: the seed's study days and today's word rounds. */
    private Map<String, Map<String, Integer>> studyTime(User u, String from, String to) {
        Map<String, Map<String, Integer>> out = new TreeMap<>();
        for (JsonObject d : seed.studyDays) {
            String date = text(d, "date");
            if (!text(d, "user_id").equals(u.id) || date.compareTo(from) < 0 || date.compareTo(to) > 0) continue;
            out.computeIfAbsent(date, k -> new LinkedHashMap<>()).merge(text(d, "scene"), d.get("duration").getAsInt(), Integer::sum);
        }
        String day = today().toString();
        for (UserBook ub : seed.userBooks) {
            if (!ub.userId.equals(u.id) || ub.round == null || !ub.round.date.equals(day) || ub.round.learningTime == 0
                    || day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
            out.computeIfAbsent(day, k -> new LinkedHashMap<>()).merge("背单词", ub.round.learningTime, Integer::sum);
        }
        return out;
    }

    private Object dayRecords(Call c) {
        List<Object> out = new ArrayList<>();
        Map<String, Map<String, Integer>> days = studyTime(c.user(), c.q("start_date"), c.q("end_date"));
        days.forEach((date, scenes) -> out.add(map("date", date,
                "duration", scenes.values().stream().mapToInt(Integer::intValue).sum())));
        return map("objects", out, "scene_number", days.values().stream().flatMap(s -> s.keySet().stream()).distinct().count());
    }

    private Object studyRecords(Call c) {
        Map<String, Integer> scenes = new LinkedHashMap<>();
        studyTime(c.user(), c.q("start_date"), c.q("end_date")).values()
                .forEach(s -> s.forEach((k, v) -> scenes.merge(k, v, Integer::sum)));
        List<Object> out = new ArrayList<>();
        scenes.forEach((name, seconds) -> out.add(map("scene", map("name", name), "duration", seconds)));
        return map("objects", out);
    }

    /** Each day's schedule: the current book's words, then the seed's plan tasks, numbered from the plan's start. */
    private Object dailyTasks(Call c) {
        User u = c.user();
        Account a = account(c);
        UserBook ub = currentOrNull(u);
        List<Object> out = new ArrayList<>();
        for (LocalDate d = LocalDate.parse(c.q("start_date")); !d.isAfter(LocalDate.parse(c.q("end_date"))); d = d.plusDays(1)) {
            List<Object> tasks = new ArrayList<>();
            if (ub != null) {
                String id = "words-" + d;
                boolean done = d.equals(today()) && round(ub).taskDone;
                tasks.add(map("id", id, "item_id", ub.bookId, "plan_number", null, "unit_name", "词",
                        "name", "背单词 · " + book(ub.bookId).name,
                        "finish_status", a.taskStatus.getOrDefault(id, done ? "FINISHED" : "UNFINISHED"),
                        "subject", map("id", "english", "name", "英语")));
            }
            long offset = ChronoUnit.DAYS.between(LocalDate.parse(a.planStart), d);
            for (JsonObject t : seed.scheduleTasks) {
                if (offset < 0) break;
                int per = t.get("per_day").getAsInt();
                String id = text(t, "id") + "-" + d;
                tasks.add(map("id", id, "item_id", text(t, "id"),
                        "plan_number", map("start", offset * per + 1, "end", (offset + 1) * per),
                        "unit_name", text(t, "unit_name"), "name", text(t, "name"),
                        "finish_status", a.taskStatus.getOrDefault(id, "UNFINISHED"), "subject", t.get("subject")));
            }
            out.add(map("date", d.toString(), "tasks", tasks));
        }
        return map("objects", out);
    }

    // ---- lookups

    private LocalDate today() {
        return seed.today == null ? LocalDate.now() : LocalDate.parse(seed.today);
    }

    private Plan plan(Call c, String id) {
        c.user();
        return found(first(seed.plans, p -> p.id.equals(id)), "no such plan");
    }

    private Book book(String id) {
        return found(first(seed.books, b -> b.id.equals(id)), "no such book");
    }

    private Vocab vocab(String id) {
        return found(first(seed.vocabs, v -> v.id.equals(id)), "no such word");
    }

    /** The plan of the user's copy of a book, or, while the user doesn't have it, the book's first plan (else the seed's). */
    private Task planOf(Call c, String bookId) {
        UserBook ub = userBookOrNull(c, bookId);
        if (ub != null) return task(ub);
        Book b = book(bookId);
        Task t = first(seed.tasks, x -> x.bookId.equals(b.id));
        return t != null ? t : seed.tasks.get(0);
    }

    private Task task(UserBook ub) {
        return found(first(seed.tasks, t -> t.id.equals(ub.taskId)), "no such learning task");
    }

    /** A user's book, by the material book's id (as the app's paths give it) or its own. */
    private UserBook userBook(Call c, String id) {
        return found(userBookOrNull(c, id), "no such book");
    }

    /** The user's copy of a book (by the book's id or the copy's), or null while the user doesn't have it. */
    private UserBook userBookOrNull(Call c, String id) {
        String userId = c.user().id;
        return first(seed.userBooks, ub -> ub.userId.equals(userId) && (ub.bookId.equals(id) || ub.id.equals(id)));
    }

    private UserBook currentOrNull(User u) {
        return first(seed.userBooks, ub -> ub.id.equals(u.currentBook));
    }

    private UserBook current(Call c) {
        return found(currentOrNull(c.user()), "no current book");
    }

    private int count(UserBook ub, int state) {
        return (int) ub.items.values().stream().filter(it -> it.state == state).count();
    }

    private static <T> T found(T value, String message) {
        if (value == null) throw new Failure(404, message);
        return value;
    }

    private static <T> T first(List<T> items, Predicate<T> match) {
        for (T t : items) if (match.test(t)) return t;
        return null;
    }

    private static <T> List<Object> filter(List<T> items, Predicate<T> match, Function<T, Object> json) {
        List<Object> out = new ArrayList<>();
        for (T t : items) if (match.test(t)) out.add(json.apply(t));
        return out;
    }

    /** A page of a list (page from 1; ipp 0: all). */
    private static Map<String, Object> page(List<Object> all, int page, int ipp) {
        int size = ipp <= 0 ? Math.max(all.size(), 1) : ipp;
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
        return map("objects", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "total", all.size(), "page", Math.max(page, 1), "ipp", size);
    }

    /** An encrypted field as the app's native decoder stand-in reads it: the JSON text as given. */
    private static Map<String, Object> encrypted(Object value) {
        return map("data", OUT.toJson(value));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    // ---- HTTP

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final class Call {
        final Matcher m;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final String cookies;
        String setCookie;
        final String host;

        Call(HttpExchange ex, Matcher m, JsonObject body) {
            this.m = m;
            this.body = body;
            this.cookies = ex.getRequestHeaders().getFirst("Cookie");
            this.host = ex.getRequestHeaders().getFirst("Host");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) parsePairs(raw, query);
        }

        String p(int i) {
            return m.group(i);
        }

        String q(String key) {
            return query.get(key);
        }

        int qi(String key, int def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        String b(String key, String def) {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : def;
        }

        String token() {
            if (cookies == null) return null;
            for (String part : cookies.split(";")) {
                String p = part.trim();
                if (p.startsWith("auth_token=")) return p.substring("auth_token=".length());
            }
            return null;
        }

        User user() {
            String id = sessions.get(token());
            User u = id == null ? null : first(seed.users, x -> x.id.equals(id));
            if (u == null) throw new Failure(401, "login required");
            return u;
        }
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/")) path = "/" + path;
        try {
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (!r.method.equals(method) || !m.matches()) continue;
                Object out;
                synchronized (this) {
                    Call call = new Call(ex, m, body(ex));
                    out = r.handler.handle(call);
                    if (call.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", call.setCookie);
                }
                if (out == NEXT_ROUTE) continue;
                if (out == null) throw new Failure(404, "not found");
                send(ex, 200, out);
                return;
            }
            unknownPaths.add(method + " " + path);
            System.out.println("stand-in server: no route for " + method + " " + path);
            throw new Failure(404, "not in stand-in");
        } catch (Failure f) {
            send(ex, f.status, map("message", f.getMessage(), "errors", map()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 400, map("message", String.valueOf(e), "errors", map()));
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
        JsonObject out = new JsonObject();
        if (type.contains("form")) {
            Map<String, String> pairs = new LinkedHashMap<>();
            parsePairs(text, pairs);
            pairs.forEach(out::addProperty);
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : OUT.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? bytes[0] == 'R' ? "audio/wav" : "image/png"
                : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
