/*
 * Suggests standardizing a date column when profiling found more than one date pattern. It also
 * builds a script that rewrites values from each other pattern into a chosen target format. JSON
 * templates and a format-to-regex table from DateRegexes.csv are loaded once in the static block.
 * suggest lists the found patterns as options, with the most frequent first and preselected.
 * remedy takes the chosen format from the options, drops it from those option details, and emits
 * one conversion branch for each remaining pattern.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.date;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.spectrum.productsdk.profiling.stats.DatePattern;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Option;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.OptionDetail;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.SuggestionStatInfo;
import com.pb.spectrum.profiling.common.deployable.suggestion.util.SuggestionUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class DateSuggestion implements ProfilingSuggestion {

    /**
     * Eight placeholders: column, column, source regex, column, target regex, source format,
     * column, column. A branch runs only for a non-null value that matches the source regex and
     * not the target regex; it parses with the source format and writes back through targetFormat.
     */
    private static final String IF_CONDITION = "if (data['%s'] != null && data['%s'].matches(\"%s\") && !data['%s'].matches(\"%s\")) \n" +
            "  {\n" +
            "        Date oldDate = new SimpleDateFormat(\"%s\").parse(data['%s']);\n" +
            "        data['%s'] = targetFormat.format(oldDate);\n" +
            "  }";
    /**
     * Script prelude that declares targetFormat; it must come before the branches, since each
     * branch uses it.
     */
    private static final String TARGET_FORMAT = "import java.text.SimpleDateFormat;\n SimpleDateFormat targetFormat = new SimpleDateFormat(\"%s\"); \n ";

    /**
     * Maps each trimmed format string from the CSV to its regex; the regex text is stored as read.
     */
    private static Map<String, String> dateFormatRegexes = new HashMap<>();
    private static Map<String, Suggestion> dateSuggestion;
    private static Map<String, Map<String, Recommendation>> dateRecommendation;

    static {
        try {
            InputStream suggestionInputStream =
                    DateSuggestion.class.getClassLoader().getResourceAsStream("suggestion/date-suggestion.json");
            InputStream recommendationInputStream =
                    DateSuggestion.class.getClassLoader().getResourceAsStream("recommendation/date-recommendation.json");

            dateSuggestion = new ObjectMapper().readValue(suggestionInputStream, new TypeReference<Map<String, Suggestion>>() {
            });
            dateRecommendation = new ObjectMapper().readValue(recommendationInputStream, new TypeReference<Map<String, Map<String, Recommendation>>>() {
            });

            // The first CSV row is taken as the header, so each record is read by the column names
            // format and regex.
            InputStream inputStream = DateSuggestion.class.getClassLoader().getResourceAsStream("DateRegexes.csv");
            Reader reader = new BufferedReader(new InputStreamReader(inputStream));
            List<CSVRecord> records = new CSVParser(reader, CSVFormat.DEFAULT.withHeader()).getRecords();
            reader.close();

            for (CSVRecord record : records) {
                dateFormatRegexes.put(record.get("format").trim(), record.get("regex"));
            }
        } catch (IOException e) {
            // Any IOException fails class initialization with an unchecked exception that carries
            // no message or cause.
            throw new RuntimeException();
        }
    }

    @Override
    public List<Suggestion> suggest(Map<Class, Object> requiredStats) {
        DatePattern datePattern = (DatePattern) requiredStats.get(DatePattern.class);
        Map<String, Integer> patterns = datePattern.getDatePattern();
        // With one pattern or none there is nothing to standardize, so null is returned.
        if (patterns.size() > 1) {
            Suggestion dateStandardize = (Suggestion) dateSuggestion.get("dateStandardize").clone();
            SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();
            suggestionStatInfo.setStatId("Prof_Date_Analysis_DateRule_Frequency");
            suggestionStatInfo.setChartType(datePattern.getChartType());
            dateStandardize.setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));

            // Most frequent pattern first; ties ordered by pattern name
            Map<String, Integer> sortedDatePattern = new LinkedHashMap<>();
            // Example: {yyyy-MM-dd=7, MM/dd/yyyy=3, dd.MM.yyyy=3} sorts to yyyy-MM-dd, MM/dd/yyyy,
            // dd.MM.yyyy, because String.compareTo puts 'M' before 'd'.
            patterns.entrySet().stream()
                    .sorted((o1, o2) -> o1.getValue().equals(o2.getValue()) ? o1.getKey().compareTo(o2.getKey()) : o2.getValue().compareTo(o1.getValue()))
                    .forEachOrdered(x -> sortedDatePattern.put(x.getKey(), x.getValue()));
            List<OptionDetail> optionDetails = new ArrayList<>();
            int i = 0;
            String selectedOption = "";
            for (Map.Entry<String, Integer> date : sortedDatePattern.entrySet()) {
                OptionDetail optionDetail = new OptionDetail();
                optionDetail.setKey(date.getKey());
                optionDetail.setValue(date.getKey());
                // Only the first, most frequent pattern is preselected, and its name fills the %s
                // in the description.
                if (i == 0) {
                    optionDetail.setSelected(true);
                    selectedOption = date.getKey();
                } else
                    optionDetail.setSelected(false);
                optionDetails.add(optionDetail);
                i++;
            }
            Option option = dateStandardize.getOption();
            option.setOptionDetails(optionDetails);
            dateStandardize.setOption(option);
            dateStandardize.setDescription(String.format(dateStandardize.getDescription(), selectedOption));
            return Collections.singletonList(dateStandardize);
        }
        return null;
    }


    @Override
    public Recommendation remedy(String columnName, Suggestion suggestion, Map<String, Object> options) {
        // The local variable shadows the static field of the same name, hence the class-qualified
        // reference; the template is cloned before its description is formatted.
        Recommendation dateRecommendation = (Recommendation) DateSuggestion.dateRecommendation.get("dateStandardize").get("dateFormat").clone();
        dateRecommendation.setDescription(String.format(dateRecommendation.getDescription(), columnName));
        String targetFormat = (String) options.get("dateFormat");
        List<OptionDetail> optionDetails = suggestion.getOption().getOptionDetails();
        // Removes the target format from the suggestion's own option list, so values already in
        // that format get no branch.
        optionDetails.removeIf(x -> x.getKey().equals(targetFormat));
        int i = 0;
        StringBuilder scriptCondition = new StringBuilder().append(String.format(TARGET_FORMAT, targetFormat));
        String scriptColumnName = SuggestionUtil.getFormattedValue(columnName);
        for (OptionDetail optionDetail : optionDetails) {
            String key = optionDetail.getKey();
            // Each remaining key is both the lookup into the CSV table and the SimpleDateFormat
            // pattern used for parsing.
            String regexValue = dateFormatRegexes.get(key);
            String formattedRegex = SuggestionUtil.getFormattedValue(regexValue);
            // Inside the loop i stays below the list size, so else precedes every branch after the
            // first, forming one if/else-if chain. Example: target yyyy-MM-dd with remaining
            // MM/dd/yyyy and dd.MM.yyyy gives the prelude, an if for MM/dd/yyyy, then an else if
            // for dd.MM.yyyy.
            if (i != 0 && i != optionDetails.size()) {
                scriptCondition.append(" \n else ");
            }
            scriptCondition.append(String.format(IF_CONDITION, scriptColumnName, scriptColumnName, formattedRegex, scriptColumnName,
                    SuggestionUtil.getFormattedValue(dateFormatRegexes.get(targetFormat)), key, scriptColumnName, scriptColumnName));
            i++;
        }
        dateRecommendation.setScript(scriptCondition.toString());
        return dateRecommendation;
    }
}
